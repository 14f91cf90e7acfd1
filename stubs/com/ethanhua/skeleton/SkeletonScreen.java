package com.ethanhua.skeleton;

/** Stand-in for Skeleton's SkeletonScreen (JCenter only). */
public interface SkeletonScreen {
    void show();

    void hide();
}

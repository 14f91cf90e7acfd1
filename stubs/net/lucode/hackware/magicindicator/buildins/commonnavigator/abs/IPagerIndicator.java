package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Stand-in for MagicIndicator's IPagerIndicator (JitPack only); a marker for the indicator view. */
public interface IPagerIndicator {
}

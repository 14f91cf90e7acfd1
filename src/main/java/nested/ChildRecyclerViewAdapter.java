/*
 * A single accessor through which holders of an outer adapter reach the nested list; callers must
 * handle a null result.
 */
package nested;

import com.elvedex.common.nestedrecyclerview.view.ChildRecyclerView;

/**
 * An outer list adapter whose last row holds a nested list (null while that row does not exist).
 */
public interface ChildRecyclerViewAdapter {
    ChildRecyclerView getChildView();
}

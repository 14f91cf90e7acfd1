/*
 * Repository subclass whose refresh does nothing.
 */
package com.elvedex.location.amap;

import com.elvedex.common.base.BaseRepository;

public class LocationRepository extends BaseRepository {
    public void refresh() {
    }
}

/*
 * Base holder for a long primary key _id, with _ID giving that field's name as a string.
 */
package com.tellalix.opensdk.entity;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public static final String _ID = "_id";
    /**
     * 数据库主键
     */
    public long _id;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}

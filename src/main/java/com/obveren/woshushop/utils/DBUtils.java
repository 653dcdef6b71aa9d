/*
 * Static pass-throughs to LitePal's DataSupport for saving, updating, deleting and finding model
 * rows, plus one helper that either updates matching rows or saves.
 */
package com.obveren.woshushop.utils;

import java.util.Collection;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 数据库操作工具类
 */

public class DBUtils {
    public DBUtils() {
    }

    public static void save(DataSupport data) {
        data.save();
    }

    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        DataSupport.saveAll(collection);
    }

    public static void update(DataSupport data, long id) {
        data.update(id);
    }

    public static void updateAll(DataSupport data, String... conditions) {
        data.updateAll(conditions);
    }

    public static void delete(Class modelClass, long id) {
        DataSupport.delete(modelClass, id);
    }

    public static void deleteAll(Class modelClass, String... conditions) {
        DataSupport.deleteAll(modelClass, conditions);
    }

    /**
     * Returns Object, so callers cast the result to the model class they passed in.
     */
    public static Object find(Class modelClass, long id) {
        return DataSupport.find(modelClass, id);
    }

    public static <T> List<T> findAll(Class modelClass) {
        return DataSupport.findAll(modelClass);
    }

    public static Object findFirst(Class modelClass) {
        return DataSupport.findFirst(modelClass);
    }

    public static Object findLast(Class aclass) {
        return DataSupport.findLast(aclass);
    }

    /**
     * A saved model updates every row where the condition column equals value, not only its own
     * row: condition "name" with value "12" runs updateAll("name=?", "12"). An unsaved model is
     * inserted instead and the condition is ignored.
     */
    public static void updateWithCondition(DataSupport data, String condition, String value) {
        if (data.isSaved()) {
            data.updateAll(condition + "=?", value);
        } else {
            save(data);
        }

    }
}

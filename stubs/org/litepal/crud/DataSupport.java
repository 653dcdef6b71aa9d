/**
 * Stand-in for LitePal's DataSupport (LitePal is not served by Maven Central). A model class is
 * stored in a real SQLite table named after the class; its String, int, long, double, float and
 * boolean fields are the columns and "id" is the row key. The database name and version come from
 * assets/litepal.xml. Only the members that the app calls are here.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import android.util.Xml;

/**
 * Maps each model class to a SQLite table named after its simple name, and copies between rows and
 * the instance's non-static, non-transient String, int, long, double, float and boolean fields by
 * reflection; every call goes through getDatabase, which opens the database named in
 * assets/litepal.xml and creates the table if it is absent. Unlike LitePal, fields of other types
 * such as Date are neither stored nor loaded, and a field named id is never filled from the row.
 */
public abstract class DataSupport {

    private transient long baseObjId;

    private static SQLiteOpenHelper sHelper;
    private static Context sHelperContext;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        SQLiteDatabase db = getDatabase(getClass());
        baseObjId = db.insert(getClass().getSimpleName(), null, toValues(this));
        return baseObjId > 0;
    }

    public int update(long id) {
        // Every column is written, including zero, false and null values, unlike LitePal's update,
        // which skips fields still at their default value.
        return getDatabase(getClass()).update(getClass().getSimpleName(), toValues(this), "id = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * conditions[0] is the where clause with ? placeholders, the rest are its arguments.
     */
    public int updateAll(String... conditions) {
        return getDatabase(getClass()).update(getClass().getSimpleName(), toValues(this), where(conditions),
                whereArgs(conditions));
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        for (T model : collection) {
            model.save();
        }
    }

    public static int delete(Class<?> modelClass, long id) {
        return getDatabase(modelClass).delete(modelClass.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getDatabase(modelClass).delete(modelClass.getSimpleName(), where(conditions), whereArgs(conditions));
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, "id");
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "id limit 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "id desc limit 1");
        return list.isEmpty() ? null : list.get(0);
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    private static <T> List<T> query(Class<T> modelClass, String selection, String[] args, String orderBy) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = getDatabase(modelClass).query(modelClass.getSimpleName(), null, selection, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(model, cursor.getString(index));
                    } else if (type == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(model, cursor.getLong(index));
                    } else if (type == double.class) {
                        field.setDouble(model, cursor.getDouble(index));
                    } else if (type == float.class) {
                        field.setFloat(model, cursor.getFloat(index));
                    } else if (type == boolean.class) {
                        field.setBoolean(model, cursor.getInt(index) != 0);
                    }
                }
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                list.add(model);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static ContentValues toValues(DataSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Class<?> type = field.getType();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.getName().equals("id")) {
                    continue;
                }
                if (type == String.class || type == int.class || type == long.class || type == double.class
                        || type == float.class || type == boolean.class) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static synchronized SQLiteDatabase getDatabase(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (sHelper == null || sHelperContext != context) {
            sHelperContext = context;
            String name = "litepal";
            int version = 1;
            try {
                InputStream in = context.getAssets().open("litepal.xml");
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                        name = parser.getAttributeValue(null, "value");
                    } else if (event == XmlPullParser.START_TAG && "version".equals(parser.getName())) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    }
                }
                in.close();
            } catch (Exception e) {
                throw new RuntimeException("assets/litepal.xml can't be read", e);
            }
            sHelper = new SQLiteOpenHelper(context, name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                // This is empty, unlike LitePal, which alters the tables when the version in
                // litepal.xml rises; here a field added later gets no column in an existing table,
                // since the table is only created if it is absent.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("create table if not exists " + modelClass.getSimpleName()
                + " (id integer primary key autoincrement");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " text" : " numeric");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }
}

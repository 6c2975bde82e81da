/*
 * Opens the app's SQLite database through ORMLite with a single OfflineCourseBean table. getHelper
 * lazily creates one shared helper. onCreate creates the table on first open, onUpgrade rebuilds
 * it when DB_VERSION is raised, and getUserDao hands out the DAO for those records.
 */
package com.ixveria.microclass.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixveria.microclass.bean.OfflineCourseBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 离线缓存课程数据库
 */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "microclass.db";
    /**
     * Raising this makes onUpgrade run on the next open, which rebuilds the table.
     */
    private static final int DB_VERSION = 1;
    /**
     * Created by the first getHelper call and then reused for every later call.
     */
    private static DataBaseHelper instance;

    private DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * One helper for the whole app, bound to the application context.
     */
    public static synchronized DataBaseHelper getHelper(Context context) {
        if (instance == null) {
            // The application context is held, so the shared helper keeps no activity alive.
            instance = new DataBaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, OfflineCourseBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Upgrading drops the table, so the cached course records are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag makes ORMLite ignore errors, such as the table not existing.
            TableUtils.dropTable(connectionSource, OfflineCourseBean.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onCreate(database, connectionSource);
    }

    /**
     * ORMLite caches the DAO, so repeated calls return the same one.
     */
    public Dao<OfflineCourseBean, Integer> getUserDao() throws SQLException {
        return getDao(OfflineCourseBean.class);
    }
}

/*
 * Opens the app's SQLite file and, on first creation only, builds three tables and seeds two of
 * them from database.json in the assets. Every key of the file's kriesuz object becomes a settings
 * row. Each entry of its categories array is stored with a null parent, followed by its subs with
 * that entry's id as their parent. Afterwards getValue and save read and write rows, while
 * getCategories and getSubCategories follow the parent links. The recent table starts empty and is
 * filled by ContentRepository.
 */
package app.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;

import app.model.MediaExtras;
import app.model.MovieInfo;

/**
 * The app's local database: the settings in "kriesuz" (key Tipe, value IDIkeh), the categories
 * with their sub-categories, and the recently watched movies (see ContentRepository). The settings
 * and categories are filled once, when the database is created, from the data file in the assets.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATA_FILE = "database.json";
    private final Context context;

    public DatabaseHelper(Context context) {
        // onCreate runs only when the file does not exist yet, so a change to database.json
        // reaches fresh installs only; raising the version calls onUpgrade, which does nothing.
        super(context, "hotmaxx12v.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE kriesuz (Tipe TEXT PRIMARY KEY, IDIkeh TEXT)");
        // A category has no parent; a sub-category's parent is its category's id.
        db.execSQL("CREATE TABLE categories (id TEXT, parent TEXT, title TEXT, image TEXT)");
        db.execSQL("CREATE TABLE " + ContentRepository.TABLE + " (unid TEXT PRIMARY KEY, unmee TEXT,"
                + " unthum TEXT, detum TEXT, descun TEXT, ratun TEXT, contun TEXT, yago TEXT)");
        // The framework runs onCreate inside a transaction, so the exception thrown below rolls
        // back the tables and rows made so far.
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            // The \\A delimiter matches only at the start of the input, so next() returns the
            // whole file as one string.
            JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            JSONObject settings = data.getJSONObject("kriesuz");
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                ContentValues values = new ContentValues();
                values.put("Tipe", key);
                values.put("IDIkeh", settings.getString(key));
                db.insert("kriesuz", null, values);
            }
            JSONArray categories = data.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                // getString turns a numeric id such as 101 into "101", the same text that
                // getSubCategories later builds from the int.
                insertCategory(db, category, null);
                JSONArray subCategories = category.getJSONArray("subs");
                for (int j = 0; j < subCategories.length(); j++) {
                    insertCategory(db, subCategories.getJSONObject(j), category.getString("id"));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Can't read " + DATA_FILE, e);
        }
    }

    private static void insertCategory(SQLiteDatabase db, JSONObject category, String parent) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("id", category.getString("id"));
        values.put("parent", parent);
        values.put("title", category.getString("title"));
        // optString lets an entry without an image load, while a missing id or title throws
        // JSONException.
        values.put("image", category.optString("image"));
        db.insert("categories", null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored value of a setting, or "" when there is none. */
    public String getValue(String key) {
        try (Cursor cursor = getReadableDatabase().query("kriesuz", new String[]{"IDIkeh"}, "Tipe = ?",
                new String[]{key}, null, null, null)) {
            // A missing row and a NULL value both come back as "", which Boolean.parseBoolean
            // reads as false.
            String value = cursor.moveToFirst() ? cursor.getString(0) : null;
            return value != null ? value : "";
        }
    }

    /** Inserts the row, replacing the one with the same key. */
    public void save(String table, ContentValues values, String nullColumnHack) {
        // Replacement is decided by the table's primary key, Tipe for kriesuz; on categories,
        // which declares none, each call adds another row.
        getWritableDatabase().insertWithOnConflict(table, nullColumnHack, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The categories in data file order, each with its title and id. */
    public ArrayList<MovieInfo> getCategories() {
        ArrayList<MovieInfo> categories = new ArrayList<>();
        // Top-level rows are the ones inserted with a null parent, and rowid order is the order of
        // the data file.
        try (Cursor cursor = getReadableDatabase().query("categories", new String[]{"id", "title"},
                "parent IS NULL", null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                MovieInfo category = new MovieInfo();
                // The stored id text is read here as a number.
                category.setId(cursor.getInt(0));
                category.setTitle(cursor.getString(1));
                categories.add(category);
            }
        }
        return categories;
    }

    /** The sub-categories of one category, in data file order. */
    public ArrayList<MediaExtras> getSubCategories(int categoryId) {
        ArrayList<MediaExtras> subCategories = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("categories", new String[]{"id", "title", "image"},
                "parent = ?", new String[]{String.valueOf(categoryId)}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                // The columns are read as id, title, image, matching the order of MediaExtras'
                // constructor.
                subCategories.add(new MediaExtras(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return subCategories;
    }
}

/*
 * Stores favourite shows in the "animes" table of the Fav.db SQLite database. AddAnime writes an
 * animesTable row using its column-name constants, DeleteAnime removes rows by STableName,
 * numberOfRows counts them, and getAllAnimes reads every row back into TotalModel objects, parsing
 * the text columns that hold numbers.
 */
package dorlevel.com.dorlevel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class XCSQLite extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Fav.db";
    public static final String TABLE_NAME = "animes";

    XCSQLite(Context context){
        super(context,DATABASE_NAME,null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Numeric fields other than SID are declared text; getAllAnimes parses Total, SSeasonBased
        // and SSeasons with Integer.parseInt, so a stored value that is not a whole number throws
        // NumberFormatException while loading.
        db.execSQL( "create table " + TABLE_NAME +
                " (SID integer primary key, Title text, Total text, STableName text," +
                "Icon text, SType text," +
                "SPoster text, SSeasonBased text, SSeasons text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    public boolean AddAnime(animesTable anime) {
        SQLiteDatabase db = this.getWritableDatabase();
        // SID is not put, so SQLite assigns it as the integer primary key on insert.
        ContentValues contentValues = new ContentValues();
        contentValues.put(anime.S_TITLE, anime.getTitle());
        contentValues.put(anime.S_TOTAL, anime.getTotal());
        contentValues.put(anime.S_STABLENAME, anime.getTableName());
        contentValues.put(anime.S_ICON, anime.getIcon());
        contentValues.put(anime.S_STYPE, anime.getType());
        contentValues.put(anime.S_SPOSTER, anime.getPoster());
        contentValues.put(anime.S_SSEASONBASED, anime.getSeasonBased());
        contentValues.put(anime.S_SSEASONS, anime.getSeasons());
        db.insert(TABLE_NAME, null, contentValues);
        return true;
    }

    public boolean DeleteAnime (String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every row whose STableName equals name is deleted, so a show added twice loses both
        // rows; name is bound as an argument rather than joined into the SQL.
        db.delete(TABLE_NAME, "STableName = ? ",
                new String[]{name});
        return true;
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }

    public ArrayList<TotalModel> getAllAnimes() {
        ArrayList<TotalModel> array_list = new ArrayList<TotalModel>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_NAME ;
        Cursor res =  db.rawQuery( selectQuery , null );
        try {
            // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and an empty list is returned.
            res.moveToFirst();

            while(res.isAfterLast() == false){
                TotalModel animes = new TotalModel();
                animes.setSID(Integer.parseInt(res.getString(res.getColumnIndex("SID"))));
                animes.setTitle(res.getString(res.getColumnIndex("Title")));
                animes.setTotal(Integer.parseInt(res.getString(res.getColumnIndex("Total"))));
                animes.setSTableName(res.getString(res.getColumnIndex("STableName")));
                animes.setIcon(res.getString(res.getColumnIndex("Icon")));
                animes.setSType(res.getString(res.getColumnIndex("SType")));
                animes.setSPoster(res.getString(res.getColumnIndex("SPoster")));
                animes.setSSeasonBased(Integer.parseInt(res.getString(res.getColumnIndex("SSeasonBased"))));
                animes.setSSeasons(Integer.parseInt(res.getString(res.getColumnIndex("SSeasons"))));
                array_list.add(animes);
                res.moveToNext();
            }
        } finally {
            // The finally block closes the cursor even when a parse above throws.
            res.close();
        }
        return array_list;
    }

}

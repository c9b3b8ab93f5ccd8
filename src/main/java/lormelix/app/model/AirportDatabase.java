/*
 * SQLite store for the airport list in one table, Airports, keyed by code. insertAirports seeds it
 * from AirportData.airports, hasAirports reports whether any row exists, and getAirports reads
 * every row back sorted by city.
 */
package lormelix.app.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class AirportDatabase extends SQLiteOpenHelper {

	public AirportDatabase(Context context){
		// Database "AH" at schema version 2; raising the version runs onUpgrade, which drops the
		// table and its rows.
		super(context,"AH",null,2);
	}
	//Get cities and airports from db :
	public ArrayList<Airport> getAirports(){
		SQLiteDatabase mydb = this.getWritableDatabase();
		Cursor c = mydb.rawQuery( "SELECT  * FROM Airports ORDER BY city", null );
        ArrayList<Airport> airports = new ArrayList<Airport>();
        if (c.moveToFirst()) {
            do {
            	// Columns are read by index in CREATE TABLE order aita, city, country, complement,
            	// which matches the constructor's argument order.
            	Airport airport = new Airport(c.getString(0), c.getString(1), c.getString(2), c.getString(3));
                airports.add(airport);
            } while (c.moveToNext());
        }
        c.close();
        return airports;
	}
	public void insertAirports(){
		SQLiteDatabase mydb = this.getWritableDatabase();
		ArrayList<Airport> airports = AirportData.airports;
		for(Airport airport: airports){
			ContentValues values = new ContentValues();
			values.put("aita", airport.getIata());
			values.put("city", airport.getCity());
			values.put("country", airport.getCountry());
			values.put("complement", airport.getComplement());
			// The code is the primary key, so for a code already stored insert returns -1 and the
			// row is skipped instead of throwing.
			mydb.insert("Airports", null, values);
		}
		mydb.close();
	}
	public boolean hasAirports(){
		SQLiteDatabase mydb = this.getWritableDatabase();
		Cursor c = mydb.rawQuery( "SELECT  * FROM Airports", null );
		boolean found = c.moveToFirst();
		c.close();
		return found;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS Airports (aita VARCHAR(3) PRIMARY KEY, city VARCHAR(20) NOT NULL , country VARCHAR (20) NOT NULL, complement VARCHAR (50) NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS Airports");
		onCreate(db);
	}

}

/*
 * Turns a JSON array of flight offers into list rows, one per offer, each with a numbered title,
 * the price, a nested list of departure legs and, for round trips, a nested list of return legs.
 * Round-trip state is read from the BookingState singleton during each getView call, both while
 * parsing and while filling the second list. Each nested list is resized to show all its rows
 * through setListViewHeightBasedOnChildren, and a tap on a row hands its position to
 * BookingFlightsClickListener.
 */
package lormelix.app.Adapter;

import lormelix.app.booking.BookingState;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingFlightsAdapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Static, so one inflater is shared by every instance and is replaced each time a constructor
     * runs.
     */
    private static LayoutInflater inflater=null;
	/**
	 * Each element is expected to be a JSONObject holding a "departure" array and a "price" value,
	 * plus a "return" array when the booking is a round trip.
	 */
	private JSONArray jsonItems;
	Activity activity;
	public Resources resources;

	public BookingFlightsAdapter(Activity activity, JSONArray items, Resources resources) {
		this.activity = activity;
		this.jsonItems= items;
		this.resources=resources;
		inflater = ( LayoutInflater )this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return this.jsonItems.length(); 
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, not the JSON element, so getItem(2) yields 2.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onClick(View v) {}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // This default stays when the item has no readable price; a JSONException keeps whatever
	    // was parsed before it and leaves the rest at these defaults.
	    String flightPrice = "Inconnu";
        JSONArray departure = null,
                    returnFlight = null;
        try{
            JSONObject jsonObject = (JSONObject) jsonItems.get(position);
            departure = (JSONArray) jsonObject.get("departure");
            flightPrice = jsonObject.getString("price");
            if(BookingState.getInstance().isRoundTrip())
                returnFlight = (JSONArray) jsonObject.get("return");
        } catch(JSONException e){}
        
		DualListHolder holder;
        if(convertView==null){
            holder = new DualListHolder();
            convertView = inflater.inflate(R.layout.booking_flights_itemmain, null);
            
        }
        else{
        	holder = (DualListHolder) convertView.getTag();
        }
        
        // Views are looked up again even for a recycled row, so the holder taken from getTag is
        // refilled rather than relied on.
        holder.titleView = (TextView) convertView.findViewById(R.id.flightTitle);
        holder.subtitleView = (TextView) convertView.findViewById(R.id.flightPrice);
        holder.firstList = (ListView) convertView.findViewById(R.id.departureList);
        holder.secondList = (ListView) convertView.findViewById(R.id.returnList);
        convertView.setTag(holder);
        
        // Titles count from 1: position 0 shows "VOL 1".
        holder.titleView.setText("VOL "+(position+1));
        holder.subtitleView.setText(flightPrice);
        holder.firstList.setAdapter( new FlightListAdapter(activity, departure, resources, resources.getString(R.string.aller), position));
        setListViewHeightBasedOnChildren(holder.firstList);
        if(BookingState.getInstance().isRoundTrip()){
            holder.secondList.setAdapter( new FlightListAdapter(activity, returnFlight, resources, resources.getString(R.string.retour), position));
            setListViewHeightBasedOnChildren(holder.secondList);
        }
                
        convertView.setOnClickListener(new BookingFlightsClickListener(this, position));

		return convertView;
	}

	/**
	 * Sums the measured height of every row the list's adapter produces and sets that, plus the
	 * dividers, as the list's height, so all rows show at once; a list with no adapter is left
	 * alone. Example: three rows of 40 px with 2 px dividers give 3*40 + 2*2 = 124 px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) { 
        ListAdapter listAdapter = listView.getAdapter();  
        if (listAdapter != null) {      
          
            int totalHeight = 0;
            View view = null;
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // The previous row view is passed back as convertView, so an adapter that recycles
                // views measures each row in that same object.
                view = listAdapter.getView(i, view, listView);
                if (i == 0)
                    view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                          
                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);               
                totalHeight += view.getMeasuredHeight();
               }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
          listView.setLayoutParams(params);
          listView.requestLayout();
      }  
    
    }
}

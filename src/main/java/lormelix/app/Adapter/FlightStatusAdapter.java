/*
 * Shows flight status entries, each a HashMap of string values, as list rows with cities, flight
 * number, scheduled times and the latest event. Four time fields are parsed as integers and
 * formatted by BookingDate.formatTime, with 0 meaning no value; the event time lands in one of two
 * views depending on "typeEvent" and "status". Each row gets a FlightStatusClickListener that
 * opens the details screen for the same map.
 */
package lormelix.app.Adapter;

import lormelix.app.booking.BookingDate;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class FlightStatusAdapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Shared across instances and reassigned by each constructor.
     */
    private static LayoutInflater inflater=null;
	/**
	 * Raw list; each element must be a HashMap whose values are Strings, since getView casts them
	 * and FlightStatusClickListener serializes the whole map.
	 */
	ArrayList items;
	Activity activity;
	public Resources resources;

	public FlightStatusAdapter(Activity activity, ArrayList items, Resources resources) {
		this.activity = activity;
		this.items = items;
		this.resources=resources;
		inflater = ( LayoutInflater )this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return this.items.size(); 
	}

	@Override
	public Object getItem(int position) {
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
		// The map needs normalTakeoff, normalLanding, realTakeoff and eventTime as decimal
		// strings; a missing key or non-numeric text makes parseInt throw out of getView. live is
		// read on every row, id only when live is "true", and typeEvent and status only when
		// eventTime is non-zero.
		HashMap flight = (HashMap) items.get(position);
		FlightStatusHolder holder;
        if(convertView==null){
            holder = new FlightStatusHolder();
            convertView = inflater.inflate(R.layout.flightstatus_item, null);
            
        }
        else{
        	holder = (FlightStatusHolder) convertView.getTag();
        }
        
        holder.departureCityView = (TextView) convertView.findViewById(R.id.departureCity);
        holder.arrivalCityView = (TextView) convertView.findViewById(R.id.arrivalCity);
        holder.flightView = (TextView) convertView.findViewById(R.id.flight);
        holder.normalTakeoffView = (TextView) convertView.findViewById(R.id.normalTakeoff);
        holder.realTakeoffView = (TextView) convertView.findViewById(R.id.realTakeoff);
        holder.normalLandingView = (TextView) convertView.findViewById(R.id.normalLanding);
        holder.estimatedLandingView = (TextView) convertView.findViewById(R.id.estimatedLanding);
        holder.flightNoteView = (TextView) convertView.findViewById(R.id.flightNote);
        convertView.setTag(holder);
        
        /**
         * Time values from the API are timestamps so we need to convert them to time
         */
        int normalTakeoff    = Integer.parseInt((String) flight.get("normalTakeoff"));
        int normalLanding    = Integer.parseInt((String) flight.get("normalLanding"));
        int realTakeoff      = Integer.parseInt((String) flight.get("realTakeoff"));
        int eventTime        = Integer.parseInt((String) flight.get("eventTime"));
        
        holder.normalTakeoffView.setText( BookingDate.formatTime( normalTakeoff ) );
        holder.normalLandingView.setText( BookingDate.formatTime( normalLanding ) );
        
        // A real takeoff of 0 hides this line; the departureEstimated branch below can show it
        // again with the estimate.
        if( realTakeoff != 0 ){
            holder.realTakeoffView.setVisibility(View.VISIBLE);
            holder.realTakeoffView.setText("Décollé réellement à "+BookingDate.formatTime( realTakeoff ));
        } else 
            holder.realTakeoffView.setVisibility(View.GONE);
        if( eventTime != 0){
            // Hidden unless a branch below shows a landing time, so a recycled row drops its own.
            holder.estimatedLandingView.setVisibility(View.GONE);
            // Example: typeEvent "departureEstimated" reuses the takeoff line for the estimate and
            // skips both landing branches; otherwise status "landed" shows the landing time,
            // "departed" shows nothing more, and any other status shows it as the expected
            // arrival.
            if( ((String) flight.get("typeEvent")).equals("departureEstimated") ){
                holder.realTakeoffView.setVisibility(View.VISIBLE);
                holder.realTakeoffView.setText("Décollage prévu à "+BookingDate.formatTime( eventTime ));
            }
            else if( ((String) flight.get("status")).equals("landed") ){
                holder.estimatedLandingView.setVisibility(View.VISIBLE);
                holder.estimatedLandingView.setText("Attéri à "+BookingDate.formatTime( eventTime ));
            }
            else if( !((String) flight.get("status")).equals("departed") ){
                holder.estimatedLandingView.setVisibility(View.VISIBLE);
                holder.estimatedLandingView.setText("Arrivée prévue à "+BookingDate.formatTime( eventTime ));
            }
        }
        else {
            holder.estimatedLandingView.setVisibility(View.GONE);
        }
        // The extra note needs live equal to "true" and an id longer than one character; a
        // one-character id gets only the local-time note.
        if( ((String) flight.get("live")).equals("true") && ((String) flight.get("id")).length() > 1)
            holder.flightNoteView.setText(resources.getString(R.string.localtime)+" Position de l'avion connu.");
        else 
            holder.flightNoteView.setText(resources.getString(R.string.localtime));
        
        // from, to and flight are cast to CharSequence, so their values must be strings too.
        holder.departureCityView.setText( (CharSequence) flight.get("from") );
        holder.arrivalCityView.setText( (CharSequence) flight.get("to") );
        holder.flightView.setText( (CharSequence) flight.get("flight") );

        convertView.setOnClickListener(new FlightStatusClickListener(this, position));
		return convertView;
	}
}

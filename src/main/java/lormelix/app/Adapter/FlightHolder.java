package lormelix.app.Adapter;

import android.widget.TextView;

/**
 * Row views for one flight leg: departure and arrival city, time and date, and the leg's type.
 */
public class FlightHolder {
    public TextView departureView;
    public TextView departureTimeView;
    public TextView departureDateView;
    public TextView arrivalView;
    public TextView arrivalTimeView;
    public TextView arrivalDateView;
    public TextView flightTypeView;
}

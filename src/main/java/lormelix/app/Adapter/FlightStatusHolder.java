package lormelix.app.Adapter;

import android.widget.TextView;

/**
 * Row views for one flight in the flight status lists.
 */
public class FlightStatusHolder {
    public TextView departureCityView;
    public TextView arrivalCityView;
    public TextView flightView;
    public TextView normalTakeoffView;
    public TextView realTakeoffView;
    public TextView normalLandingView;
    public TextView estimatedLandingView;
    public TextView flightNoteView;
}

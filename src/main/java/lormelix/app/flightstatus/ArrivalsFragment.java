/*
 * Fragment that renders the arrivals list handed to it in its arguments, using a
 * FlightStatusAdapter.
 */
package lormelix.app.flightstatus;

import lormelix.app.Adapter.FlightStatusAdapter;

import aircouscous.app.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public class ArrivalsFragment extends Fragment {

    private ListView arrivalList;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.flightstatus_arrivals, container, false);

        // Arguments must be set before display and carry a serializable list under "arrivals";
        // this raw ArrayList cast is why unchecked warnings are suppressed.
        ArrayList arrivals = (ArrayList) this.getArguments().getSerializable("arrivals");
        arrivalList = (ListView) view.findViewById(R.id.fs_arrivalList);
        FlightStatusAdapter arrivalAdapter = new FlightStatusAdapter(getActivity(), arrivals, this.getResources());
        arrivalList.setAdapter(arrivalAdapter);
        return view;
    }
}

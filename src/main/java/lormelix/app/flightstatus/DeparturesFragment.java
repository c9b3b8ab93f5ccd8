/*
 * Fragment that renders the departures list from its arguments, mirroring the arrivals fragment
 * with its own layout and list id.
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

public class DeparturesFragment extends Fragment {

    private ListView departureList;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching; the fragment host places it in the container.
        View view = inflater.inflate(R.layout.flightstatus_departures, container, false);
        // Requires arguments holding a serializable list under "departures"; a fragment created
        // without an arguments bundle throws here.
        ArrayList departures = (ArrayList) getArguments().getSerializable("departures");
        departureList = (ListView) view.findViewById(R.id.fs_departureList);

        FlightStatusAdapter departureAdapter = new FlightStatusAdapter(getActivity(), departures, this.getResources());
        departureList.setAdapter(departureAdapter);

        return view;
    }
}

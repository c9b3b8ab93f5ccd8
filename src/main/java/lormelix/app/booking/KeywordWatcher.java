/*
 * On each text change, the whole current text goes to the Airports screen's filterAirports and the
 * result straight to its showResults. The before and after callbacks do nothing.
 */
package lormelix.app.booking;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the Airports list as the user types the keyword.
 */
class KeywordWatcher implements TextWatcher {

    final Airports airports;

    KeywordWatcher(Airports caller) {
        airports = caller;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        airports.showResults(airports.filterAirports(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}

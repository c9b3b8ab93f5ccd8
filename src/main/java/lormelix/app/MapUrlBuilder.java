/*
 * Builds a Google Static Maps URL centred on the place, with a custom icon marker on it; the place
 * is inserted twice, as given.
 */
package lormelix.app;

public class MapUrlBuilder {

    public static String buildMapUrl(String place)
    {
        String markerIcon="http://api.sample-host.example/app/maps.png";
        return "http://maps.googleapis.com/maps/api/staticmap?center=" + place + "&zoom=5&size=1000x500&maptype=roadmap&markers=icon:"+markerIcon+"%7C" + place + "&sensor=false";
    }
}

/*
 * Runs one HTTP request off the UI thread, chosen by params[0], and reports the outcome to a
 * ResultListener on the UI thread. The request type and result text are kept in fields between
 * doInBackground and onPostExecute. The listener gets the response body, "nonet" when no network
 * is connected, or "empty" when the request or reading throws. For "getMaps" the decoded image
 * goes to the BookingState singleton and only a non-empty placeholder is passed on.
 */
package lormelix.app.network;

import lormelix.app.booking.BookingState;
import lormelix.app.MapUrlBuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ApiRequestTask extends AsyncTask<String, Void, Void> {

    private Context context;
    private String result = "empty";
    /**
     * Must be set before execute, since deliverResult calls it without a null check.
     */
    public ResultListener listener;
    private String requestType;
    
    public ApiRequestTask(Context context){
        this.context = context;
    }

    /**
     * Joins all lines without their line breaks, so "a\nb" comes back as "ab"; bytes are decoded
     * with the platform default charset.
     */
    private static String readStream(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String response = "", line = "" ;
        while ((line = reader.readLine()) != null)
            response += line;
        stream.close();
        return response;
    }

    /**
     * params[1] is required by getPosition, getMaps and every unlisted type, which POSTs it as the
     * form field "data"; flightStatus and flightStatusNewest need only params[0].
     */
    protected Void requestInBackground(String... params) {
        HttpResponse resp;
        requestType = params[0];
        HttpParams httpParameters;
        // Both limits are in milliseconds: 30 s to connect and 30 s of waiting for data.
        int timeoutConnection = 30000;
        int timeoutSocket = 30000;
        
        if( isNetworkAvailable() ){
            try{
                httpParameters = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                HttpClient httpClient = new DefaultHttpClient(httpParameters);
                
                if(requestType.equals("flightStatus")){
                    HttpGet request = new HttpGet("http://mobile.api.fr24.com/common/v1/airport.json?code=alg&page=-1&limit=10");
                    resp = httpClient.execute(request);
                }
                else if (requestType.equals("flightStatusNewest")){
                    HttpGet request = new HttpGet("http://mobile.api.fr24.com/common/v1/airport.json?code=alg&limit=10");
                    resp = httpClient.execute(request);
                }
                else if (requestType.equals("getPosition")){
                    HttpGet request = new HttpGet("http://krk.data.fr24.com/zones/fcgi/feed.js?faa=1&limit=1&mlat=1&flarm=1&adsb=1&gnd=1&air=1&vehicles=1&estimated=1&maxage=900&gliders=1&stats=1&selected="+params[1]);
                    resp = httpClient.execute(request);
                }
                else if (requestType.equals("getMaps")) {
                    HttpGet request = new HttpGet( MapUrlBuilder.buildMapUrl(params[1]) );
                    resp = httpClient.execute(request);
                }
                else {
                    HttpPost request = new HttpPost("https://api.booking-service.example/");
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    nameValuePairs.add(new BasicNameValuePair("data", params[1]));
                    request.setEntity(new UrlEncodedFormEntity(nameValuePairs));           
                    resp = httpClient.execute(request);
                }
                if( requestType.equals("getMaps") ){
                    InputStream is = resp.getEntity().getContent();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    // The stored bitmap is null when the stream is not a decodable image, as
                    // BitmapFactory.decodeStream returns null then.
                    BookingState.getInstance().setBitmap(bitmap);
                    result = "This is just padding so the next class won't consider the result empty.";
                }
                else {
                    result = readStream(resp.getEntity().getContent());
                }
            }catch (Exception e){
                //Do nothing
            }
        }
        else result = "nonet";
        return null;
    }

    protected void deliverResult(Void v) {
        // The base onPostExecute runs first, then the listener gets the type chosen in the
        // background.
        super.onPostExecute(v);
        listener.onResult(requestType, result);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conn.getActiveNetworkInfo();
        // Counts as available only when an active network exists and reports itself connected;
        // reading this needs the network-state permission.
        if (netInfo == null || !netInfo.isConnected())
            return false;
        else return true;
    }

    @Override
    protected Void doInBackground(String... params) {
        // All work is delegated to requestInBackground, which always returns null, because the
        // outcome travels in the result field.
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(Void v) {
        deliverResult(v);
    }
}

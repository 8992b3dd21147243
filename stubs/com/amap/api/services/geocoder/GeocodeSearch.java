// Stand-in for the AMap search SDK (com.amap.api.services): finds the address of a position with
// the platform's Geocoder, in the background, and answers on the main thread with code 1000 on
// success.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
  /** AMap's own coordinate type. */
  public static final String AMAP = "amap";

  private final Context context;
  private OnGeocodeSearchListener listener;

  public GeocodeSearch(Context context) throws AMapException {
    ServiceSettings.checkPrivacy();
    this.context = context.getApplicationContext();
  }

  public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
    this.listener = listener;
  }

  public void getFromLocationAsyn(RegeocodeQuery query) {
    Handler main = new Handler(Looper.getMainLooper());
    new Thread(() -> {
      RegeocodeResult result = null;
      int code = AMapException.CODE_SERVICE_UNAVAILABLE;
      if (Geocoder.isPresent()) {
        try {
          List<Address> found = new Geocoder(context).getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1);
          code = AMapException.CODE_NO_RESULT;
          if (found != null && !found.isEmpty()) {
            Address address = found.get(0);
            StringBuilder text = new StringBuilder();
            // Only the first address found is used, and its address lines are joined with nothing
            // between them, while the AMap SDK takes its formatted address from its own service.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) text.append(address.getAddressLine(i));
            result = new RegeocodeResult(new RegeocodeAddress(text.toString()));
            code = AMapException.CODE_SUCCESS;
          }
        } catch (IOException e) {
          code = AMapException.CODE_SERVICE_UNAVAILABLE;
        }
      }
      RegeocodeResult answer = result;
      int answerCode = code;
      main.post(() -> {
        if (listener != null) listener.onRegeocodeSearched(answer, answerCode);
      });
    }).start();
  }

  public interface OnGeocodeSearchListener {
    void onRegeocodeSearched(RegeocodeResult result, int code);

    void onGeocodeSearched(GeocodeResult result, int code);
  }
}

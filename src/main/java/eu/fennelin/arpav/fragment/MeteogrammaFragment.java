/*
 * Fragment for one forecast page. It follows CurrentLocation and loads the forecasts of every
 * location, then keeps the first forecast of the town's zone that has an entry for its page. The
 * view is filled from that entry, and the short date is reported to the hosting PageCallback
 * activity as the page title. The observer registration and the pending request both last only as
 * long as the view.
 */
package eu.fennelin.arpav.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;

import eu.fennelin.arpav.R;
import eu.fennelin.arpav.activity.PageCallback;
import eu.fennelin.arpav.location.CurrentLocation;
import eu.fennelin.arpav.location.Town;
import eu.fennelin.arpav.model.LocationForecast;
import eu.fennelin.arpav.network.ForecastService;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Entry page - 1 of the forecast for the current town's zone. It loads again on a swipe down and
 * when the town changes; an error keeps what is shown.
 */
public class MeteogrammaFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener, Observer {
    protected NetworkImageView imgDaySky;
    protected TextView tvDaySky;
    protected TextView tvTemperature1;
    protected TextView tvTemperature2;
    protected TextView tvRain;
    protected TextView tvSnow;
    protected TextView tvWind;
    protected TextView tvReliability;
    protected ImageView imgTemperature1;
    protected ImageView imgTemperature2;
    protected ImageView imgRain;
    protected ImageView imgSnow;
    protected ImageView imgWind;
    protected TextView tvDate;
    protected TextView tvDescription;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected String AttendibilitaLabel;
    protected String AggiornatoLabel;

    private Unbinder unbinder;
    private Request<List<LocationForecast>> request;
    private int pageNumber;
    private LocationForecast forecast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meteogramma, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Page 0 is the bulletin, so forecast pages start at 1 and page n shows entry n - 1: page
        // 1 shows entry 0.
        pageNumber = getArguments().getInt("page_number");
        swipeRefreshLayout.setOnRefreshListener(this);
        // Registered here and removed in onDestroyView, so a town change only triggers onRefresh,
        // which touches the views, while the views exist.
        CurrentLocation.getInstance(getContext()).addObserver(this);
        if (savedInstanceState != null) {
            forecast = savedInstanceState.getParcelable("forecast");
        }
        if (forecast != null) {
            show();
        } else {
            onRefresh();
        }
        return view;
    }

    @Override
    public void update(Observable observable, Object town) {
        onRefresh();
    }

    /**
     * With no current town there is nothing to load. A request still on its way is for a town
     * that may no longer be the current one, so it is dropped.
     */
    @Override
    public void onRefresh() {
        if (request != null) {
            request.cancel();
        }
        final Town town = CurrentLocation.getInstance(getContext()).getTown();
        if (town == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        request = ForecastService.getInstance(getContext()).loadForecasts(new Response.Listener<List<LocationForecast>>() {
            @Override
            public void onResponse(List<LocationForecast> forecasts) {
                // Takes the first match in document order. For page 3, this needs a location in
                // the town's zone whose entries[2] is set, so a location of the same zone without
                // that entry is passed over.
                for (LocationForecast zoneForecast : forecasts) {
                    if (town.getZone().equals(zoneForecast.getZone()) && zoneForecast.getEntries()[pageNumber - 1] != null) {
                        forecast = zoneForecast;
                        show();
                        return;
                    }
                }
                // No match is handled like a network error: the spinner stops, a toast shows, and
                // the forecast shown before stays.
                onErrorResponse(new VolleyError("No forecast for zone " + town.getZone()));
            }
        }, this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), R.string.load_error, Toast.LENGTH_SHORT).show();
    }

    private void show() {
        swipeRefreshLayout.setRefreshing(false);
        // The entry at this index is set here, because forecast is only assigned from a match
        // whose entry for the page is set, and a restored forecast was saved from such a match.
        LocationForecast.ForecastEntry entry = forecast.getEntries()[pageNumber - 1];
        imgDaySky.setImageUrl(entry.getIcon(), ForecastService.getInstance(getContext()).getImageLoader());
        tvDaySky.setText(entry.getLabel());
        showValue(imgTemperature1, tvTemperature1, entry.getMinTemperature());
        showValue(imgTemperature2, tvTemperature2, entry.getMaxTemperature());
        showValue(imgRain, tvRain, entry.getPrecipitation());
        // Snow and reliability come from the entry's named values and may be absent. Missing snow
        // hides its icon, and missing reliability empties its line instead of printing the label
        // alone.
        showValue(imgSnow, tvSnow, entry.getValue("snow"));
        showValue(imgWind, tvWind, entry.getWind());
        String reliability = entry.getValue("reliability");
        tvReliability.setText(reliability == null ? "" : AttendibilitaLabel + " " + reliability);
        tvDate.setText(entry.getDate() + " " + entry.getPeriod());
        tvDescription.setText(entry.getSummary());
        ((PageCallback) getActivity()).updatePage(entry.getShortDate(), pageNumber);
    }

    /**
     * The image beside a text shows only when the text has a value.
     */
    private static void showValue(ImageView image, TextView text, String value) {
        // GONE rather than INVISIBLE, so a missing value also frees the icon's space in the
        // layout.
        image.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
        text.setText(value);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("forecast", forecast);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The registration in onCreateView created the singleton, so the no-argument getInstance
        // returns that same instance here.
        CurrentLocation.getInstance().deleteObserver(this);
        if (request != null) {
            request.cancel();
        }
        unbinder.unbind();
    }
}

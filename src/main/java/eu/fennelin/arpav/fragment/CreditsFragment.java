/*
 * Fragment that shows the credits string as formatted HTML text.
 */
package eu.fennelin.arpav.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.fennelin.arpav.R;
import eu.fennelin.arpav.settings.HtmlTextSetter;

/**
 * The credits: the data source and the libraries used.
 */
public class CreditsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credits, container, false);
        TextView credits = view.findViewById(R.id.credits_text);
        // getString returns the resource text, and HtmlTextSetter renders it into the TextView
        // with the activity as its context.
        new HtmlTextSetter(getActivity()).setHtmlText(credits, getString(R.string.credits_text));
        return view;
    }
}

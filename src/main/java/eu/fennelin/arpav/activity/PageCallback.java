package eu.fennelin.arpav.activity;

/**
 * Lets forecast pages set a page title or ask for one page to be shown.
 */
public interface PageCallback {

	public void updatePage(String title, int page);
	
	public void showPage(int page);
}

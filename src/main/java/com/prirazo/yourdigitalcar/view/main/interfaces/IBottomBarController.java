/*
 * Contract for a bottom bar owner: it receives the bar title, the selected main CTA value and a
 * visibility flag.
 */
package com.prirazo.yourdigitalcar.view.main.interfaces;

import com.prirazo.yourdigitalcar.view.ui.CustomBottomBar;

public interface IBottomBarController {

    void onBottomBarTitle(String title);

    void onMainCtaSelected(CustomBottomBar.BottomBarMainCta mainCta);

    void setBottomBarVisible(boolean visible);

}

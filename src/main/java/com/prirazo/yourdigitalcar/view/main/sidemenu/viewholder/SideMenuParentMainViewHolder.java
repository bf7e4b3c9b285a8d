/*
 * Binds a top-level side menu group row: bind copies the element's selection state, label,
 * optional subtitle, icon and counter balloon into the row, then picks the click behaviour. Rows
 * with children show an arrow reflecting the expansion state and expand on click, while rows
 * without children report the click to the adapter listener. Because the holder is recycled, every
 * view state is set in both directions on each bind.
 */
package com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.main.sidemenu.SideMenuAdapter;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuItemGroupElement;
import com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder.abstracts.ASideMenuParentViewHolder;

import org.apache.commons.lang3.StringUtils;

public class SideMenuParentMainViewHolder extends ASideMenuParentViewHolder {
  private final SideMenuAdapter.SideMenuAdapterListener listener;
  private final View selectedView;
  private final TextView titleView;
  private final TextView subtitleView;
  private final ImageView logoView;
  private final View balloonView;
  private final TextView balloonNumberView;
  private final ImageView arrowView;
  private SideMenuItemGroupElement element;

  public SideMenuParentMainViewHolder(View itemView,
      SideMenuAdapter.SideMenuAdapterListener listener) {
    super(itemView);
    this.listener = listener;

    selectedView = itemView.findViewById(R.id.menu_view_selected);
    titleView = itemView.findViewById(R.id.menu_section_title);
    subtitleView = itemView.findViewById(R.id.menu_section_subtitle);
    logoView = itemView.findViewById(R.id.menu_section_logo);
    balloonView = itemView.findViewById(R.id.menu_view_balloon);
    balloonNumberView = itemView.findViewById(R.id.menu_body_balloon_number_text);
    arrowView = itemView.findViewById(R.id.menu_section_arrow);
  }

  /**
   * Only rows bound to an element with children toggle on click; before the first bind this
   * returns false.
   */
  @Override public boolean shouldItemViewClickToggleExpansion() {
    return element != null && !element.getChildList().isEmpty();
  }

  @Override public void bind(SideMenuItemGroupElement item) {
    this.element = item;

    // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift with
    // selection.
    this.selectedView.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    // A null label or sublabel becomes an empty string before formatting.
    SymbolUiUtils.setFormattedText(this.titleView, StringUtils.defaultString(item.getLabel()));
    subtitleView.setVisibility(TextUtils.isEmpty(item.getSubLabel()) ? View.GONE : View.VISIBLE);
    SymbolUiUtils.setFormattedText(this.subtitleView, StringUtils.defaultString(item.getSubLabel()));
    this.logoView.setVisibility(item.getIconResId() == 0 ? View.GONE : View.VISIBLE);
    this.logoView.setImageResource(item.getIconResId());
    this.balloonView.setVisibility(item.getBalloonCounter() == 0 ? View.GONE : View.VISIBLE);
    // With a plurals resource, the counter both picks the quantity form for the current locale and
    // fills its placeholder, so 3 prints the form for 3 with 3 in it; without one the bare number
    // is shown, as "3".
    String balloonCounterText = item.getBalloonCounterLabelResId() != 0 ? itemView.getContext().getResources()
        .getQuantityString(item.getBalloonCounterLabelResId(), item.getBalloonCounter(), item.getBalloonCounter())
                                                                         : item.getBalloonCounter() + "";
    // The background is set in both branches so a custom balloon from a previous bind does not
    // stay on a recycled row.
    if (item.getBalloonCounterBgResId() != 0) {
      this.balloonView.setBackgroundResource(item.getBalloonCounterBgResId());
    } else {
      this.balloonView.setBackgroundResource(R.drawable.balloon);
    }
    this.balloonNumberView.setText(balloonCounterText); //Put balloon text
    boolean showArrow = !item.getChildList().isEmpty();
    this.arrowView.setVisibility(showArrow ? View.VISIBLE : View.GONE);
    // The arrow image follows the holder's current expansion state from isExpanded().
    this.arrowView.setImageResource(isExpanded() ? R.drawable.accordion_opened : R.drawable.accordion_closed);
    // Leaf rows report the click to the listener with the bound element; rows with children call
    // setMainItemClickToExpand() instead.
    if (showArrow) setMainItemClickToExpand();
    else itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (listener != null) {
            listener.onItemClicked(element);
          }
        }
      });
  }
}

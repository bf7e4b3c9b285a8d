/*
 * Hides the keyboard and opens Google Maps at the coordinates carried in the action's response
 * value, skipping the map when they cannot be parsed.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.google.android.gms.maps.model.LatLng;
import com.orhanobut.logger.Logger;

public class ButtonDriveMeThereAction implements ChatActionHelper.IChatActionCommand<StandardActionInfo> {
   public ButtonDriveMeThereAction() {
   }

   @Override
   public void execute(ChatActionHelper.ChatActionBundle bundle, final StandardActionInfo info) {
      KeyboardUtils.hideKeyboard(bundle.fragment.getActivity());

      // A null result means parsing failed, and in that case nothing is opened.
      LatLng latLng = parseLatLng(info.getResponseValue());
      if (latLng != null) {
         ExternalIntentManager.openInGoogleMaps(bundle.fragment.getActivity(), latLng);
      }
   }

   /**
    * Expects "lat;lng", so "45.07;7.68" gives LatLng(45.07, 7.68). A missing second part or
    * non-numeric text throws inside the try; the exception is logged and null is returned.
    */
   private static LatLng parseLatLng(String latLng) {
      String[] coleCord = latLng.split(";");
      try {
         return new LatLng(Double.parseDouble(coleCord[0]), Double.parseDouble(coleCord[1]));
      }
      catch (Exception e) {
         Logger.d(e);
      }
      return null;
   }
}

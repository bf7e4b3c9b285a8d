/*
 * Builds a fixed test document-reminder view with a title, a subtitle, an image address and four
 * document items. The one static method creates each item, adds them in order to a list and
 * attaches that list to a new detail view. Each call returns new objects.
 */
package com.prirazo.yourdigitalcar.fake;

import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDetailDocumentModelView;
import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDocumentItemModelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to generate viewModel for testing.
 *
 */
@Deprecated
public class ModelViewGenerator {

  /**
   * The private constructor means the class is only used through its static method.
   */
  private ModelViewGenerator() {}

  /**
   * Creates a {@link NotificationDetailDocumentModelView}.
   *
   * @return The {@link NotificationDetailDocumentModelView} created.
   */
  public static NotificationDetailDocumentModelView createDocumentReminderView() {
    NotificationDetailDocumentModelView notificationDetailDocumentModelView = new NotificationDetailDocumentModelView();

    // Items are added in numbering order below, so the list holds Document #1 to #4 at indexes 0
    // to 3.
    List<NotificationDocumentItemModelView> notificationDocumentItemModelViews = new ArrayList<>();

    NotificationDocumentItemModelView item1 = new NotificationDocumentItemModelView();
    // Items 1 and 4 are checked and items 2 and 3 are not, so the view shows both states.
    item1.setChecked(true);
    item1.setName("Document #1");
    item1.setTooltipText("Tooltip description Document #1");

    NotificationDocumentItemModelView item2 = new NotificationDocumentItemModelView();
    item2.setChecked(false);
    item2.setName("Document #2");
    item2.setTooltipText("Tooltip description Document #2");

    NotificationDocumentItemModelView item3 = new NotificationDocumentItemModelView();
    item3.setChecked(false);
    item3.setName("Document #3");
    item3.setTooltipText("Tooltip description Document #3");

    NotificationDocumentItemModelView item4 = new NotificationDocumentItemModelView();
    item4.setChecked(true);
    item4.setName("Document #4");
    item4.setTooltipText("Tooltip description Document #4");

    notificationDocumentItemModelViews.add(item1);
    notificationDocumentItemModelViews.add(item2);
    notificationDocumentItemModelViews.add(item3);
    notificationDocumentItemModelViews.add(item4);

    notificationDetailDocumentModelView.setImageUrl("http://www.carbrand.example/content/dam/news/1-car.jpg");
    // The list is attached only after all four items are added, so the view gets all of them.
    notificationDetailDocumentModelView.setDocuments(notificationDocumentItemModelViews);
    notificationDetailDocumentModelView.setSubtitle("Here’s the list of the documents you’ll need to have your financial plan started!");
    notificationDetailDocumentModelView.setTitle("Your documents reminder for Giulia Veloce - Be Lease");

    return notificationDetailDocumentModelView;
  }

}

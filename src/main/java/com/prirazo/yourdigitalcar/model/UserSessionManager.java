package com.prirazo.yourdigitalcar.model;

import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenResponseUserDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoPreferredDealerDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetNotificationCountersResponseDto;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.RecallModelView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Session manager for hosting session data that are shared across different logics.
 */
public class UserSessionManager {

  private static UserSessionManager instance;
  private GetCustomerInfoResponseDto customerInfo;
  /**
   * BehaviorSubject replays its latest value to new subscribers. The constructor seeds it with 0,
   * so observers get a value at once.
   */
  private final BehaviorSubject<Integer> counter = BehaviorSubject.create();
  private List<RecallModelView> recalls;
  private String token;

  private UserSessionManager() {
    counter.onNext(0);
  }

  public static UserSessionManager getInstance() {
    if (instance == null) {
      instance = new UserSessionManager();
    }
    return instance;
  }

  public void setCustomerInfo(GetCustomerInfoResponseDto customerInfo) {
    this.customerInfo = customerInfo;
  }

  public int getCounter() {
    // Returns 0 if the subject holds no value.
    return counter.getValue() == null ? 0 : counter.getValue();
  }

  /**
   * Emits every time a change on the counter value occurs.
   *
   * @return The counter integer.
   */
  public Observable<Integer> observeCounter() {
    return counter;
  }

  public GetCustomerInfoPreferredDealerDto getPreferredDealer() {
    // The first entry of the dealer list is the preferred dealer; addPreferredDealer inserts at
    // index 0 to change it.
    return getUser() == null || CollectionUtils.isEmpty(getUser().getPreferredDealerList())
        ? null
        : getUser().getPreferredDealerList().get(0);
  }

  /**
   * ONLY for establish the preferred dealer, use {@link #getPreferredDealer()}
   * to get the new first element on the list.
   *
   * @return The preferred dealers list.
   */
  public List<GetCustomerInfoPreferredDealerDto> getPreferredDealers() {

    // Returns a copy, so edits to the result leave the session's list unchanged. A missing user or
    // list gives an empty list.
    return (getUser() == null) || (getUser().getPreferredDealerList() == null)
            ? new ArrayList<>()
            : new ArrayList<>(getUser().getPreferredDealerList());
  }

  public List<RecallModelView> getRecalls() {
    return CollectionUtils.isNotEmpty(recalls) ? recalls : new ArrayList<>();
  }

  public String getToken() {
    return token;
  }

  public AuthenticationTokenResponseUserDto getUser() {
    return customerInfo == null || customerInfo.getData() == null
        || customerInfo.getData().getUser() == null
        ? null
        : customerInfo.getData().getUser();
  }

  public String getUserId() {
    // Without a user this returns the literal "userId" instead of null.
    return getUser() == null ? "userId" : getUser().getUserId();
  }

  public boolean hasPreferredDealer() {
    return getPreferredDealer() != null;
  }

  public boolean hasUser() {
    return getUser() != null;
  }

  public void setToken(String token) {
    this.token = token;
  }

  /**
   * Removes the given preferred dealer from the current user dealer list (only if there is an user in the session).
   *
   * @param dealer The preferred dealer to remove.
   */
  public void removePreferredDealer(GetCustomerInfoPreferredDealerDto dealer) {
    if (dealer == null) {
      return;
    }
    if (getUser() == null) {
      Logger.d("Current user is null! Preferred dealer can't be updated.");
      return;
    }
    // Removal matches by equals(), and only the first match is removed.
    getUser().getPreferredDealerList().remove(dealer);
  }

  /**
   * Adds a new preferred dealer to the current user dealer list (only if there is an user in the session).
   *
   * @param newPreferredDealer The preferred dealer to add.
   */
  public void addPreferredDealer(GetCustomerInfoPreferredDealerDto newPreferredDealer) {
    if (newPreferredDealer == null) {
      Logger.d("new preferred dealer is null!");
      return;
    }
    if (getUser() == null) {
      Logger.d("Current user is null! Preferred dealer can't be updated.");
      return;
    }
    // Inserting at index 0 makes the new dealer the one getPreferredDealer returns. Duplicates are
    // not checked.
    getUser().getPreferredDealerList().add(0, newPreferredDealer);
  }

  public void setRecalls(List<RecallModelView> recalls) {
    this.recalls = recalls;
  }

  public void updateCounter(GetNotificationCountersResponseDto notificationCountersResponseDto) {
    // Without a user in the session the counter is left unchanged.
    if (!hasUser()) {
      return;
    }
    // A null response or null data resets the counter to 0.
    int value = notificationCountersResponseDto != null
        && notificationCountersResponseDto.getData() != null
        ? notificationCountersResponseDto.getData().getCount()
        : 0;
    counter.onNext(value);
  }

  /**
   * Increments the counter value of the given amount.
   *
   * @param amount The amount of the increase.
   */
  public void incrementCounter(int amount) {
    // The result is clamped at 0; for example, a counter of 2 with an amount of -5 gives 0.
    counter.onNext(Math.max(0, getCounter() + amount));
  }

  public void clearInstance() {
    // Only the static reference is dropped. The next getInstance builds a new manager with counter
    // 0, while existing subscribers stay on the old subject.
    instance = null;
  }

}

package com.qb.quickloan.view;

/**
 * Shows the logged-in user's name, phone and avatar, or the logged-out state.
 */
public interface UserInfoView {
    void showUser(String name, String phone, String avatar);
    void showLoggedOut();
}

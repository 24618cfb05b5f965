/*
 * Shows one trade, loaded from BookRepository by the id passed through newInstance, in read-only
 * text fields plus an image. It adds a floating action menu and an options menu whose items depend
 * on whether the signed-in, phone-verified user owns the trade. Clicks go to small listener and
 * callback classes that read and write package-private fields such as trade, currentUser, handler,
 * actionsMenu and progressDialog. Delete, refresh and on/offline writes open a progress dialog and
 * pass this fragment to a callback that dismisses it and reports the result. onCreate must load
 * trade before onCreateView and the menu use it.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TradeDetailFragment extends Fragment {

    /**
     * The trade shown; it stays null when the lookup fails, which both onCreate and onCreateView
     * check before starting CrimeListActivity.
     */
    BookInfo trade;
    CoinManager coinManager;
    /**
     * Reassigned from AVUser.getCurrentUser() before each ownership or login check and by several
     * callbacks, so it only reflects the most recent read.
     */
    AVUser currentUser;
    DataManager userData;

    private ImageView imageView;
    private EditText titleText;
    private EditText contentText;
    private EditText distanceText;

    LocationHelper location;
    /**
     * Set by deleteTrade, refreshTrade, takeOffline and putOnline just before their background
     * call and dismissed by the matching callback; each call overwrites the previous reference.
     */
    Dialog progressDialog;
    /**
     * Used by ChatButtonListener to post chat startup.
     */
    Handler handler;

    /**
     * Null until onCreateView runs with a loaded trade, which is why onResume and
     * onOptionsItemSelected null-check it.
     */
    FloatingActionsMenu actionsMenu;

    public static TradeDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        // onCreate reads the id back under this same key, so both strings must match.
        args.putSerializable("com.zentetra.criminalintent.crime_id", id);
        TradeDetailFragment fragment = new TradeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userData = DataManager.getInstance(getActivity());
        location = LocationHelper.getInstance(getActivity());
        coinManager = CoinManager.getInstance(getActivity());
        // Asks CoinManager to refresh only when its configuration isn't loaded yet; getCost() is
        // read later by the refresh menu item and by TradeRefreshCallback.
        if (!coinManager.isConfigLoaded()) {
            coinManager.refresh();
        }

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        String crimeId = (String) getArguments().getSerializable("com.zentetra.criminalintent.crime_id");

        // Lookup errors are logged and swallowed, leaving trade null for the check below.
        try {
            trade = BookRepository.getInstance(getActivity()).getTrade(crimeId);
        } catch (Exception exception) {
            Log.e("CrimeFragment", "getTrade: failed.");
        }

        // Starts the list screen but doesn't remove this fragment, so onCreateView repeats the
        // null check and returns only the inflated layout.
        if (trade == null) {
            Intent i = new Intent(getActivity(), CrimeListActivity.class);
            startActivity(i);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trade, parent, false);

        // Action bar calls exist only from Honeycomb on; the Up arrow appears only when the
        // manifest declares a parent activity, matching the navigate-up checks elsewhere.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActivity().getActionBar().setDisplayShowHomeEnabled(false);

            if (NavUtils.getParentActivityName(getActivity()) != null) {
                getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        if (trade == null) {
            Intent i = new Intent(getActivity(), CrimeListActivity.class);
            startActivity(i);
        } else {
            actionsMenu = (FloatingActionsMenu) v.findViewById(R.id.multiple_actions);
            actionsMenu.collapse();

            // Created here on the UI thread with no looper argument, so it binds to the main
            // looper and posted runnables run on the UI thread after the click returns.
            handler = new Handler();
            FloatingActionButton chatButton = (FloatingActionButton) v.findViewById(R.id.actionGroupChat);
            chatButton.setOnClickListener(new ChatButtonListener(this));

            FloatingActionButton privateChatButton = (FloatingActionButton) v.findViewById(R.id.actionSingleChat);
            privateChatButton.setOnClickListener(new PrivateChatClickListener(this));

            FloatingActionButton smsButton = (FloatingActionButton) v.findViewById(R.id.actionSms);
            smsButton.setOnClickListener(new SmsClickListener(this));

            FloatingActionButton phoneButton = (FloatingActionButton) v.findViewById(R.id.actionPhone);
            phoneButton.setOnClickListener(new PhoneClickListener(this));

            FloatingActionButton reportButton = (FloatingActionButton) v.findViewById(R.id.actionReport);
            reportButton.setOnClickListener(new ReportClickListener(this));

            FloatingActionButton rewardButton = (FloatingActionButton) v.findViewById(R.id.actionReward);
            rewardButton.setOnClickListener(new RewardClickListener(this));

            FloatingActionButton likeButton = (FloatingActionButton) v.findViewById(R.id.actionLike);
            likeButton.setOnClickListener(new FavoriteClickListener(this));

            FloatingActionButton mapButton = (FloatingActionButton) v.findViewById(R.id.actionNav);
            mapButton.setOnClickListener(new NavigationClickListener(this));

            FloatingActionButton refreshButton = (FloatingActionButton) v.findViewById(R.id.actionRefresh);
            refreshButton.setVisibility(View.GONE);

            currentUser = AVUser.getCurrentUser();
            // Ownership test, repeated in onCreateOptionsMenu: a signed-in user with a verified
            // phone whose mobilePhoneNumber equals the trade's contact. Owners lose the contact,
            // chat and map buttons.
            if (currentUser != null && currentUser.getBoolean("mobilePhoneVerified") && currentUser.getString("mobilePhoneNumber").equals(trade.getContact())) {
                phoneButton.setVisibility(View.GONE);
                smsButton.setVisibility(View.GONE);
                privateChatButton.setVisibility(View.GONE);
                mapButton.setVisibility(View.GONE);
            }

            // Each block in this section only hides buttons and never re-shows one, so the
            // conditions combine: an ad owned by the viewer hides the union of both sets.
            if (trade.isAd()) {
                smsButton.setVisibility(View.GONE);
                mapButton.setVisibility(View.GONE);
            }

            if (trade.isChatRoom()) {
                phoneButton.setVisibility(View.GONE);
                smsButton.setVisibility(View.GONE);
                privateChatButton.setVisibility(View.GONE);
                mapButton.setVisibility(View.GONE);
            }

            phoneButton.setVisibility(View.GONE);
            mapButton.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
            rewardButton.setVisibility(View.GONE);

            refreshButton.setOnClickListener(new RefreshClickListener(this));

            titleText = (EditText) v.findViewById(R.id.crime_title);
            titleText.setText(trade.getTitle());
            titleText.setEnabled(false);

            contentText = (EditText) v.findViewById(R.id.crime_details);
            contentText.setText(trade.getDetails());
            contentText.setEnabled(false);

            // Distance in kilometres from the device's geo point to the trade's location,
            // formatted to one decimal with the default locale, e.g. 2.346 becomes "2.3" and is
            // appended after the position text.
            double distance = location.getGeoPoint().distanceInKilometersTo(trade.getLocation());
            String dist = String.format("%.1f", distance);

            distanceText = (EditText) v.findViewById(R.id.crime_position);
            distanceText.setText(trade.getPosition() + " ( " + dist + " 公里" + " )");
            distanceText.setEnabled(false);

            imageView = (ImageView) v.findViewById(R.id.crime_image);

            // The zoom listener calls getImageUrl() again on click, so the dialog can request a
            // different quality than the thumbnail if the Wi-Fi state has changed.
            imageView.setOnClickListener(new ImageZoomListener(this));

            String imageUrl = getImageUrl();
            // With no URL, the layout's own image stays; only the zoom dialog substitutes the app
            // icon.
            if (imageUrl != null) {
                ImageLoader.getInstance().displayImage(imageUrl, imageView);
            }
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-collapses the floating menu whenever the fragment returns to the foreground; it is
        // null when the trade failed to load.
        if (actionsMenu != null) {
            actionsMenu.collapse();
        }
    }

    /**
     * Chooses the quality passed to trade.getImageUrl: 100 on Wi-Fi, otherwise the user's saved
     * quality value. Both callers treat a null result as no image.
     */
    final String getImageUrl() {
        int quality;

        if (NetworkUtils.isWifiConnected(getActivity()))
            quality = 100;
        else
            quality = userData.getImageQualityValue();

        return trade.getImageUrl(quality);
    }

    //生成订单信息描述
    final String getShippingInfo() {
        String userAddress = userData.getUserAddress();
        String shipAddress = "xxx";
        // An empty stored address keeps the preset value; any other stored address is inserted
        // verbatim into the returned description.
        if (!userAddress.equals(""))
            shipAddress = userAddress;
        return "【" + trade.getTitle() + "】" + "送书地址：" + shipAddress + "；送书时间：" + "xxx";
    }

    final void deleteTrade() {
        // A non-cancelable, indeterminate dialog that stays until TradeDeleteCallback dismisses
        // it.
        progressDialog = ProgressDialog.show(getActivity(), "", "正在删除，请稍候...", true);

        trade.deleteInBackground(new TradeDeleteCallback(this));
    }

    final void refreshTrade() {
        // The "refresh" counter is incremented on the local object before the save; coins are
        // charged only after a successful save, in TradeRefreshCallback.
        trade.increment("refresh");
        progressDialog = ProgressDialog.show(getActivity(), "", "正在刷新，请稍候...", true);
        trade.saveInBackground(new TradeRefreshCallback(this));
    }

    private void takeOffline() {
        // Writes the string "offline" into "online", while putOnline writes "online"; the menu
        // title has already been flipped by the caller before this save starts.
        trade.put("online", "offline");
        progressDialog = ProgressDialog.show(getActivity(), "", "正在下线，请稍候...", true);
        trade.saveInBackground(new TradeOfflineCallback(this));
    }

    private void putOnline() {
        trade.put("online", "online");
        progressDialog = ProgressDialog.show(getActivity(), "", "正在上线，请稍候...", true);
        trade.saveInBackground(new TradeOnlineCallback(this));
    }

    final void likeTrade() {
        // No progress dialog here; TradeLikeCallback only logs the result.
        trade.increment("like");
        trade.saveInBackground(new TradeLikeCallback(this));
    }

    /**
     * Builds a Report object with the trade's contact as "to", the trade id as "item", and the
     * reporter's verified phone as "from", or the literal "null" when there is no verified user.
     * The save runs in the background, but the thanks toast and the jump to CrimeListActivity
     * happen at once, without waiting for the result.
     */
    final void reportTrade() {
        String to = trade.getContact();
        AVObject post = new AVObject("Report");
        post.put("status", "submit");
        post.put("to", to.trim());
        post.put("item", trade.getObjectId());
        currentUser = AVUser.getCurrentUser();
        String from = "null";
        if (currentUser != null && currentUser.getBoolean("mobilePhoneVerified")) {
            from = currentUser.getString("mobilePhoneNumber");
        }
        post.put("from", from.trim());
        post.saveInBackground(new TradeReportCallback(this));

        BookRepository.getInstance(getActivity()).persist();
        Toast.makeText(getActivity(), "谢谢投诉", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getActivity(), CrimeListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A NullPointerException anywhere while building the menu, such as a null trade or a
        // missing item, is caught and leads to navigating up when a parent activity is declared.
        try {
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.fragment_crime, menu);

            MenuItem reportItem = menu.findItem(R.id.menu_item_report);
            MenuItem rewardItem = menu.findItem(R.id.menu_item_reward);
            MenuItem onlineItem = menu.findItem(R.id.menu_item_online);
            onlineItem.setVisible(false);
            if (onlineItem != null) {
                if (trade.isOnline())
                    onlineItem.setTitle(R.string.menu_offline_label);
                else
                    onlineItem.setTitle(R.string.menu_online_label);
            }

            // Owner-only items start hidden and are shown again only by the ownership block below.
            MenuItem editItem = menu.findItem(R.id.menu_item_edit);
            editItem.setVisible(false);
            MenuItem deleteItem = menu.findItem(R.id.menu_item_delete);
            deleteItem.setVisible(false);
            MenuItem refreshItem = menu.findItem(R.id.menu_item_refresh);
            refreshItem.setVisible(false);

            MenuItem followItem = menu.findItem(R.id.menu_item_follow);
            if (followItem != null) {
                // Titles reflect the follow and like state kept in DataManager, keyed by the
                // trade's contact and by its object id respectively.
                if (userData.hasFollow(trade.getContact()))
                    followItem.setTitle(R.string.menu_cancel_follow_label);
                else
                    followItem.setTitle(R.string.menu_follow_label);
            }

            MenuItem favoriteItem = menu.findItem(R.id.menu_item_like);
            if (favoriteItem != null) {
                if (userData.hasLike(trade.getObjectId()))
                    favoriteItem.setTitle(R.string.menu_cancel_like_label);
                else
                    favoriteItem.setTitle(R.string.menu_like_label);
            }

            currentUser = AVUser.getCurrentUser();

            // Same ownership test as in onCreateView: owners get delete, online, edit and refresh;
            // favorite, follow, report and reward are hidden for them.
            if (currentUser != null && currentUser.getBoolean("mobilePhoneVerified") && currentUser.getString("mobilePhoneNumber").equals(trade.getContact())) {
                deleteItem.setVisible(true);
                onlineItem.setVisible(true);
                editItem.setVisible(true);
                refreshItem.setVisible(true);
                favoriteItem.setVisible(false);
                followItem.setVisible(false);
                reportItem.setVisible(false);
                rewardItem.setVisible(false);
            }

            // Runs after the ownership block, so ads hide report and reward for every viewer.
            if (trade.isAd()) {
                reportItem.setVisible(false);
                rewardItem.setVisible(false);
            }
        } catch (NullPointerException exception) {
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // no menu when the trade didn't load
        if (actionsMenu != null) {
            actionsMenu.collapse();
        }

        // Every handled item returns true; unknown ids fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return true;
            case R.id.menu_item_delete:
                // An inactive trade can't be deleted or edited and only gets a toast; an active
                // one goes through a confirmation dialog handled by ConfirmDeleteDialogListener
                // and NoopDialogListener.
                if (trade.isActive()) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("")
                            .setMessage("确定删除该条目吗?")
                            .setPositiveButton("确定", new ConfirmDeleteDialogListener(this))
                            .setNegativeButton("取消", new NoopDialogListener(this))
                            .show();
                } else {
                    Toast.makeText(getActivity(), "该条目已被投诉，无法删除！", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.menu_item_refresh:
                // A cost of 0 refreshes at once with no prompt; any other cost, e.g. 5, is shown
                // in a confirmation dialog first. TradeRefreshCallback reads getCost() again when
                // charging.
                if (coinManager.getCost() == 0) {
                    refreshTrade();
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("")
                            .setMessage("刷新将花费 " + Integer.toString(coinManager.getCost()) + " 枚金币，确定吗?")
                            .setPositiveButton("确定", new ConfirmRefreshDialogListener(this))
                            .setNegativeButton("取消", new CancelDialogListener(this))
                            .show();
                }
                return true;
            case R.id.menu_item_like:
                String objectId = trade.getObjectId();
                // Toggle: the stored like state decides the action, and the title switches to the
                // opposite label, e.g. a liked trade is unliked and the title becomes the like
                // label. Follow below works the same way, keyed by contact.
                if (userData.hasLike(objectId)) {
                    userData.removeLike(objectId);
                    item.setTitle(R.string.menu_like_label);
                    AVAnalytics.onEvent(getActivity(), "CancelLikeMsg");
                    Toast.makeText(getActivity(), "已取消收藏", Toast.LENGTH_SHORT).show();
                } else {
                    userData.addLike(objectId);
                    item.setTitle(R.string.menu_cancel_like_label);
                    AVAnalytics.onEvent(getActivity(), "LikeMsg");
                    Toast.makeText(getActivity(), "已收藏", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.menu_item_follow:
                String userId = trade.getContact();
                if (userData.hasFollow(userId)) {
                    userData.removeFollow(userId);
                    item.setTitle(R.string.menu_follow_label);
                    AVAnalytics.onEvent(getActivity(), "CancelFollowUser");
                    Toast.makeText(getActivity(), "已取消关注", Toast.LENGTH_SHORT).show();
                } else {
                    userData.addFollow(userId);
                    item.setTitle(R.string.menu_cancel_follow_label);
                    AVAnalytics.onEvent(getActivity(), "FollowUser");
                    Toast.makeText(getActivity(), "已关注", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.menu_item_edit:
                if (trade.isActive()) {
                    userData.setEditingBook(trade);
                    Intent i = new Intent(getActivity(), EditCrimeActivity.class);
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity(), "该条目已被投诉，无法编辑！", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.menu_item_online:
                // The title is set to the label of the action that would undo this one before the
                // save starts.
                if (trade.isOnline()) {
                    item.setTitle(R.string.menu_online_label);
                    takeOffline();
                } else {
                    item.setTitle(R.string.menu_offline_label);
                    putOnline();
                }
                return true;
            case R.id.menu_item_reward:
                // Reward and report need a signed-in user with a verified phone; everyone else is
                // sent to LoginActivity.
                currentUser = AVUser.getCurrentUser();
                if (currentUser != null && currentUser.getBoolean("mobilePhoneVerified")) {
                    userData.setRewardRecipient(trade.getContact());
                    Intent rewardIntent = new Intent(getActivity(), RewardActivity.class);
                    startActivity(rewardIntent);
                } else {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                }

                return true;

            case R.id.menu_item_report:
                currentUser = AVUser.getCurrentUser();
                if (currentUser != null && currentUser.getBoolean("mobilePhoneVerified")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("")
                            .setMessage("确定要投诉吗?")
                            .setPositiveButton("确定", new ConfirmReportDialogListener(this))
                            .setNegativeButton("取消", new DismissDialogListener(this))
                            .show();
                } else {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

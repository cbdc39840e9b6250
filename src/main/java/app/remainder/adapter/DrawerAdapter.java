/*
 * Fills a navigation drawer list whose first row is a header and whose other rows are menu entries
 * with counts. getItemViewType tags position 0 as type 0 and every other row with
 * DRAWER_LIST_ITEM's ordinal. createItemViewHolder turns that tag into an IconTitleHolder or a
 * CountHolder, and bindItem branches on the holder class. The header shows the signed-in user from
 * MainApplication when there is one, and otherwise the model's title.
 */
package app.remainder.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.activeevents.DrawerFragment;
import app.fragments.BaseRecyclerAdapter;
import app.mynote.holder.CountHolder;
import app.mynote.holder.IconTitleHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.models.DrawerModel;
import com.altanix.mynote.models.UserInfoModel;

public final class DrawerAdapter extends BaseRecyclerAdapter {
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        DrawerFragment.DrawerItem drawerItem = (DrawerFragment.DrawerItem) item;
        String profile = null;
        if (holder instanceof CountHolder) {
            CountHolder countHolder = (CountHolder) holder;
            DrawerModel drawerModel = drawerItem.model;
            countHolder.icon.setImageResource(drawerModel.getIcon());
            TextView titleView = countHolder.title;
            View itemView = countHolder.itemView;
            titleView.setText(itemView.getResources().getString(drawerModel.getTitle()));
            Integer count = drawerModel.getCount();
            TextView countView = countHolder.count;
            // A null count writes an empty string, so a recycled row does not keep another entry's
            // number.
            countView.setText(count != null ? String.valueOf(drawerModel.getCount()) : "");
        } else if (holder instanceof IconTitleHolder) {
            IconTitleHolder iconTitleHolder = (IconTitleHolder) holder;
            DrawerModel headerModel = drawerItem.model;
            UserInfoModel userInfo = MainApplication.companion.getInstance().getUserInfo();
            // With user info, the header shows the profile image, cropped to a circle by Glide,
            // and the user's name; the early return skips the model title.
            if (userInfo != null) {
                View itemView = iconTitleHolder.itemView;
                RequestManager requestManager = Glide.with(itemView.getContext());
                UserInfoModel currentUser = MainApplication.companion.getInstance().getUserInfo();
                if (currentUser != null) {
                    profile = currentUser.getProfile();
                }
                requestManager.load(profile).circleCrop().into(iconTitleHolder.icon);
                TextView titleView = iconTitleHolder.title;
                titleView.setText(userInfo.getName());
                return;
            }
            TextView titleView = iconTitleHolder.title;
            View itemView = iconTitleHolder.itemView;
            titleView.setText(itemView.getResources().getString(headerModel.getTitle()));
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 gets a list row, so the value 8 from getItemViewType
        // (DRAWER_LIST_ITEM's ordinal) picks a CountHolder.
        return (viewType == 0 ? ListItemType.DRAWER_HEADER_ITEM : ListItemType.DRAWER_LIST_ITEM).createHolder(parent);
    }

    @Override // app.fragments.BaseRecyclerAdapter
    public int getItemViewType(int position) {
        // Type 0 stays distinct from list rows only while DRAWER_LIST_ITEM's ordinal is not 0;
        // moving that constant to the front of ListItemType would make every row a header.
        return position == 0 ? 0 : ListItemType.DRAWER_LIST_ITEM.ordinal();
    }
}

/*
 * Account overview screen that lists the user name and, when the stored flag
 * is_quavivik_account_login is true, a login password row. The base onCreate runs initViews first,
 * which finds the list; the rows are then built and attached through an AccountAdapter. The
 * adapter's createView and bindView pair each row view with a view holder stored as its tag.
 * Tapping the second row opens ModifyPasswordActivity.
 */
package com.quavivik.account.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavivik.framework.adapter.BindableAdapter;

import java.util.ArrayList;
import java.util.List;

import app.core.PrefsHelper;
import app.core.StringResources;
import app.core.UserManager;

public class QuaviVikAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView accountList;
    private List<AccountItem> items;
    private BaseAdapter adapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringResources.StringIds.hu_jiang_account);
        setActionItemVisible(false);
        // Must follow super.onCreate, because accountList is assigned in initViews, which
        // super.onCreate calls.
        loadAccountItems();
    }

    @Override
    public int getLayoutId() {
        return StringResources.LayoutIds.activity_hu_jiang_account;
    }

    @Override
    public void initViews() {
        accountList = (ListView) findViewById(StringResources.ViewIds.quavivik_account_list);
        accountList.setOnItemClickListener(this);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
    }

    private void loadAccountItems() {

        // The list is rebuilt from scratch: position 0 is always the user name, and position 1
        // exists only when the password row is added.
        this.items = new ArrayList<AccountItem>();

        AccountItem nameItem = new AccountItem();
        nameItem.title = getString(StringResources.StringIds.user_name);
        nameItem.description = UserManager.getInstance().getUserInfo().getUserName();
        items.add(nameItem);

        // The flag defaults to false, which leaves only the name row.
        if (PrefsHelper.getBoolean2("is_quavivik_account_login", false)) {
            AccountItem pwdItem = new AccountItem();
            pwdItem.title = getString(StringResources.StringIds.login_pwd);
            pwdItem.description = getString(StringResources.StringIds.already_setted);
            items.add(pwdItem);
        }

        this.adapter = new AccountAdapter(this, items);
        accountList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Position 1 is the password row when present; with only the name row there is no index 1,
        // so no click opens the screen.
        if (1 == position) {
            final Intent intent = new Intent(QuaviVikAccountActivity.this, ModifyPasswordActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Plain row data; its private fields are still readable by the enclosing activity and adapter
     * because the classes are nested.
     */
    class AccountItem {
        private String title;
        private String description;

        private AccountItem() {}
    }

    class AccountAdapter extends BindableAdapter<AccountItem> {

        public AccountAdapter(final Context context, final List<AccountItem> sources) {
            super(context, sources);
        }

        @Override
        protected View createView(final LayoutInflater inflater, final ViewGroup parent) {

            // Inflates with the activity's own inflater and no parent, not the ones passed in; the
            // holder is stored as the tag so bindView can reuse the view lookups.
            View view = LayoutInflater.from(QuaviVikAccountActivity.this).inflate(StringResources.LayoutIds.my_account_list_text_item, null);
            AccountViewHolder mHolder = new AccountViewHolder(view);
            view.setTag(mHolder);
            return view;
        }

        @Override
        protected void bindView(final View view, final AccountItem item, final int index, final ViewGroup listView) {
            // Relies on createView having set the tag; a row view without an AccountViewHolder tag
            // would fail this cast.
            AccountViewHolder holder = (AccountViewHolder) view.getTag();
            holder.titleView.setText(item.title);
            holder.descView.setText(item.description);
        }

        class AccountViewHolder {

            private TextView titleView;
            private TextView descView;

            public AccountViewHolder(View view) {
                titleView = (TextView) view.findViewById(StringResources.ViewIds.my_account_list_item_title);
                descView = (TextView) view.findViewById(StringResources.ViewIds.my_account_list_item_des);
            }
        }

    }
}

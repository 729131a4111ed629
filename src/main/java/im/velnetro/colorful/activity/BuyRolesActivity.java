/*
 * Requests the goods of the type in "goods_type" when the screen is created. GoodsListCallback
 * passes the result to setGoods, which fills goods and the adapter in the same order. Because of
 * that, a row's position indexes its GoodsInfo. Tapping a row hands that item as JSON to
 * ConfirmationPayActivity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnetro.api.domain.GoodsInfo;
import com.velnetro.api.request.GoodsListCall;
import com.velnetro.api.request.GoodsListRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of the type in extra "goods_type" (1: world passes); choosing one opens
 * ConfirmationPayActivity with it as JSON under "buy_roles".
 */
public class BuyRolesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Kept parallel to the adapter's rows: index i in both refers to the same item, and
     * onItemClick depends on this.
     */
    final List<GoodsInfo> goods = new ArrayList<GoodsInfo>();
    ArrayAdapter<String> adapter;
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_roles);
        setNavigationTitle("购买通行证");
        ListView listView = (ListView) findViewById(R.id.listView);
        emptyView = findViewById(R.id.vEmpty);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        GoodsListRequest request = new GoodsListRequest(ColorfulApplication.getToken());
        // A missing extra falls back to type 1.
        request.setGoodsType(getIntent().getIntExtra("goods_type", 1));
        executeRequest(new GoodsListCall(request, new GoodsListCallback(this), new NetworkErrorListener(this)));
    }

    /** Shows the goods as "name  price元". */
    final void setGoods(List<GoodsInfo> list) {
        // Both lists are cleared together, so a repeated answer replaces the rows instead of
        // appending to them.
        goods.clear();
        adapter.clear();
        // A null list is treated as empty: nothing is added and the empty view is shown.
        if (list != null) {
            goods.addAll(list);
            for (GoodsInfo info : list) {
                adapter.add(info.getGoodsName() + "    " + info.getGoodsPrice() + "元");
            }
        }
        emptyView.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ConfirmationPayActivity.class);
        // position comes from the list view and is valid because goods and the adapter hold the
        // same items in the same order.
        intent.putExtra("buy_roles", JsonUtil.toJson(goods.get(position)));
        startActivity(intent);
    }
}

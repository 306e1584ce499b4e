/*
 * Tests the address list, add and edit screens against the server's address store. The screens
 * share state through static fields on Constant (the form values, the picked region and the
 * pick-mode flag), so clearForm resets them before each test. pick drives CityActivity's three
 * popup lists, and the picker's OK then opens the add or edit screen again, which the tests follow
 * to check the region it shows and what the server stores after saving.
 */
package com.zalnovio.aliclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.citylinked.CityActivity;

import org.junit.Before;
import org.junit.Test;

import stubserver.Store.Address;

/** Delivery addresses: the list from My, adding, editing, and the region picker between them. */
public class AddressTest extends AppTestCase {
    @Before
    public void clearForm() {
        // "0" is the mode in which tapping a row does nothing; the statics would otherwise carry
        // over from the last test.
        Constant.confirm = "0";
        Constant.consignee = Constant.consigneePhone = Constant.detailAddress = Constant.postalCode = null;
        Constant.strProvince = Constant.strCity = Constant.strArea = null;
    }

    AddressListActivity openList() throws Exception {
        MyActivity my = openMy();
        // Position 10 of My's grid opens the address list.
        my.gvPersonal.performItemClick(null, 10, 10);
        AddressListActivity list = follow(my, AddressListActivity.class);
        // The adapter is only set once the list reply arrives, so waiting for it means the rows
        // are loaded.
        idleUntil(() -> list.lvAddress.getAdapter() != null);
        return list;
    }

    /** Picks province, city and district by their rows in the picker's popups. */
    static void pick(CityActivity city, int... rows) {
        // The n rows given set the first n levels in order, so pick(city, 2) sets the province
        // alone.
        int[] fields = {R.id.province_text, R.id.city_text, R.id.area_text};
        for (int i = 0; i < rows.length; i++) {
            click(city.findViewById(fields[i]));
            // Each field click opens a popup; the latest popup is the one just opened, and its
            // list holds that level's choices.
            ListView lv = shadowOf(city.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_city_list);
            lv.performItemClick(null, rows[i], rows[i]);
        }
        click(city.findViewById(R.id.btn_ok));
    }

    @Test
    public void listShowsDefaultDeletesAndPicks() throws Exception {
        loginAs("13800000001");
        AddressListActivity list = openList();
        // The seeded user starts with one address, marked default, which the row shows with the
        // gou_yes image.
        assertEquals(1, list.lvAddress.getAdapter().getCount());
        View r = row(list.lvAddress, 0);
        assertEquals("浙江省-杭州市-西湖区 文一路1号2幢301", ((TextView) r.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(R.drawable.gou_yes, shadowOf(((android.widget.ImageView) r.findViewById(R.id.iv_gou)).getDrawable()).getCreatedFromResId());

        list.lvAddress.performItemClick(null, 0, 0);   // not in pick mode: nothing happens
        assertEquals(false, list.isFinishing());
        Constant.confirm = "1";
        // In pick mode a tap stores the address id in Constant and closes the list.
        list.lvAddress.performItemClick(null, 0, 0);
        assertEquals("1", Constant.addressId);
        assertEquals(true, list.isFinishing());

        // Rows built by row() use the list's own adapter, so this delete reaches the activity;
        // both the list and the server's store must end up empty.
        click(r.findViewById(R.id.ll_del));
        idleUntil(() -> list.lvAddress.getAdapter().getCount() == 0);
        assertEquals(0, server.store.addresses.size());
    }

    @Test
    public void addThroughTheRegionPicker() throws Exception {
        loginAs("13800000001");
        AddressListActivity list = openList();
        click(list.tvAddAddress);
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        add.etConsignee.setText("李四");
        // Missing fields are refused locally before any request.
        click(add.tvOk);
        assertEquals("请完善信息！", lastToast());
        add.etPhone.setText("13911112222");
        add.etDetailAddress.setText("科技园1号");
        add.etPostalCode.setText("518000");
        click(add.rlAddress);
        CityActivity city = follow(add, CityActivity.class);
        // Confirming with no region picked is refused and the picker stays open.
        click(city.findViewById(R.id.btn_ok));
        assertEquals("省市区不能为空", lastToast());
        pick(city, 0, 1, 2);
        AddAddressActivity back = follow(city, AddAddressActivity.class);
        assertEquals("广东省-深圳市-南山区", back.tvAddress.getText().toString());
        // Switching default on and back off must save is_default as "N".
        back.togBtn.setChecked(true);
        back.togBtn.setChecked(false);
        click(back.tvOk);
        idleUntil(() -> server.store.addresses.size() == 2);
        // The new address is appended after the seeded one, at index 1.
        Address a = server.store.addresses.get(1);
        assertEquals("李四 13911112222 广东省 深圳市 南山区 科技园1号 518000 N", a.consignee + " " + a.contact_number + " "
                + a.province + " " + a.city + " " + a.county + " " + a.detail_address + " " + a.postcode + " " + a.is_default);
        idleUntil(() -> "AddressListActivity".equals(nextScreen(back)));
    }

    @Test
    public void editKeepsTheRegionJustPicked() throws Exception {
        loginAs("13800000001");
        // Makes the seeded address non-default first, so the saved record can be checked for "N".
        server.store.addresses.get(0).is_default = "N";
        AddressListActivity list = openList();
        row(list.lvAddress, 0).findViewById(R.id.ll_edit).performClick();
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        // The edit fields are filled from a server reply, so the test waits for the name.
        idleUntil(() -> edit.etName.getText().length() > 0);
        assertEquals("浙江省-杭州市-西湖区", edit.tvArea.getText().toString());
        edit.etName.setText("王大明");
        click(edit.llArea);
        CityActivity city = follow(edit, CityActivity.class);
        pick(city, 2);   // a new province alone does not keep the old city and district
        assertEquals("省市区不能为空", lastToast());
        // The picker stayed open after the refusal, so all three levels are picked again on it.
        pick(city, 2, 0, 1);
        EditAddressActivity back = follow(city, EditAddressActivity.class);
        idleUntil(() -> back.etName.getText().length() > 0);
        assertEquals("北京市-北京市-西城区", back.tvArea.getText().toString());
        // Saving must keep the detail address and the default flag from the loaded record.
        click(back.tvSave);
        idleUntil(() -> "AddressListActivity".equals(nextScreen(back)));
        Address a = server.store.addresses.get(0);
        assertEquals("王大明 北京市 北京市 西城区 文一路1号2幢301 N", a.consignee + " " + a.province + " " + a.city + " " + a.county + " "
                + a.detail_address + " " + a.is_default);
    }

    @Test
    public void listWithoutLoginTellsAndShowsNothing() throws Exception {
        // With no login saved, the server refuses the list request and no adapter is ever set.
        AddressListActivity list = start(AddressListActivity.class);
        idleUntil(() -> lastToast() != null);
        assertEquals("token失效，接口获取失败", lastToast());
        assertNull(list.lvAddress.getAdapter());
    }
}

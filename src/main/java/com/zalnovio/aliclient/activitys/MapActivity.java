/*
 * Shows an AMap 2D map with the device location layer on, plus a draggable marker at the
 * coordinates held in Constant.lat and Constant.lng. onCreate sets the layout, lets the base class
 * build the screen, starts the map view with the saved state and then calls showMap. showMap asks
 * for coarse location permission, styles the location layer, zooms the camera and hands the fixed
 * point to setMarket. The MapView must receive the activity's lifecycle calls, so onResume,
 * onPause, onSaveInstanceState and onDestroy forward them to it.
 */
package com.zalnovio.aliclient.activitys;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;

public class MapActivity extends BaseActivity  {
    @BindView(R.id.mapView)
    MapView mapView = null;
    AMap aMap;

    Marker marker;
    AMapLocation location;

    private GeocodeSearch geocoderSearch;
    private String addressName;
    private MarkerOptions markOptions;
    private LatLng latLng;
    private LocationSource.OnLocationChangedListener mListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private Double lat;//纬度
    private Double lng;//经度

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // mapView is used as soon as super.onCreate returns. It must be bound by then, or
        // mapView.onCreate throws a NullPointerException.
        ContentViewId = R.layout.activity_location;
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        geocoderSearch = new GeocodeSearch(this);

        showMap();

    }
    /**
     * Request code sent with the coarse location prompt. onRequestPermissionsResult only forwards
     * to super and never compares it.
     */
    int WRITE_COARSE_LOCATION_REQUEST_CODE = 1001;

    private void showMap() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous. showMap continues at once, so the location layer below
            // is enabled whether or not the user has answered yet.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    WRITE_COARSE_LOCATION_REQUEST_CODE);
        }
        // getMap is fetched only once, and later calls reuse the same AMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_icon));
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));//设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);//设置圆形的边框粗细
        myLocationStyle.anchor(0.5f, 0.7f);//设置小蓝点的锚点
        aMap.setMyLocationStyle(myLocationStyle);
        // Zoom 15 is set before the marker is placed. setMarket later moves only the camera
        // centre, so this zoom stays in effect.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.radius(20);
        aMap.addCircle(circleOptions);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Double.parseDouble throws if either constant is null or not numeric text. For example,
        // "30.5" gives 30.5, but "abc" throws NumberFormatException.
        LatLng latLng = new LatLng(Double.parseDouble(Constant.lat),
                Double.parseDouble(Constant.lng));
        setMarket(latLng);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped and destroyed only when one has been assigned.
        mapView.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();


    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards to the base class. Nothing in showMap waits for this result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Replaces rather than adds: any earlier marker is removed first, so this method leaves at
     * most one marker on the map.
     */
    private void setMarket(LatLng latLng) {
        if (marker!= null){
            marker.remove();
        }
        WindowManager wm = this.getWindowManager();
        // The screen centre in pixels, raised by 80. On a 1080 by 1920 display this gives 540 and
        // 960 - 80 = 880.
        int width = wm.getDefaultDisplay().getWidth() / 2;
        int height = (wm.getDefaultDisplay().getHeight() / 2) - 80;
        markOptions = new MarkerOptions();
        markOptions.draggable(true);// 设置Marker可拖动
        markOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.start)));// 设置Marker图标
        // Anchors at the icon's horizontal centre, 70% of the way down its height, which matches
        // the location icon's anchor.
        markOptions.anchor(0.5f, 0.7f);
        marker = aMap.addMarker(markOptions);
        // setPosition stores the geographic point. setPositionByPixels then places the marker at
        // the screen point computed above.
        marker.setPosition(latLng);
        // lng and lat keep the point passed in. They are not updated when the marker is dragged
        // later.
        lng = latLng.longitude;
        lat = latLng.latitude;

        marker.setPositionByPixels(width, height);
        mapView.invalidate();// 刷新地图
        // Centres the camera on the point without changing the zoom set in showMap.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }
}

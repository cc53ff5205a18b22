/*
 * Drives the map tab: a sliding panel with the user name, country and province, a map, and
 * "try"/"add" controls gated by the "ispay" preference. Once fine-location permission is granted,
 * network-provider updates reach locationListener. The listener moves the map camera,
 * reverse-geocodes the point, fills the country and locality text and adds a marker, or falls back
 * to India/New Delhi when geocoding yields nothing. The map becomes usable only through
 * onMapReady, then a permission grant, then setupMap, which stores it in map; until then every fix
 * is dropped. Ad results and payment results switch the panel from the default layout to the
 * big-add layout, and onDestroy removes the location listener.
 */
package com.ge81.openclient.business.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ge81.openclient.R;
import com.ge81.openclient.app.Permissions;
import com.ge81.openclient.business.TabFragment;
import com.ge81.openclient.business.dialog.PaidRecoveryPageDialog;
import com.ge81.openclient.business.event.TabEvent;
import com.ge81.openclient.business.helper.AltAdManager;
import com.ge81.openclient.business.pay.dialog.RotaryJoinDialog;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openfoundation.util.DisplayUtils;
import com.ge81.openfoundation.task.TaskScheduler;
import com.ge81.openfoundation.util.ScreenUtils;
import com.ge81.openfoundation.widget.Toaster;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.ai;
import com.google.android.gms.maps.aj;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Map fragment
 * @see TabFragment
 */

public class MapFragment extends TabFragment implements View.OnClickListener, GoogleMap.s, GoogleMap.u, OnMapReadyCallback {

    int selectedViewId;

    /**
     * Built in initViews and installed on the AltAdManager singleton each time the try button is
     * clicked. AltAdManager holds one callback, so the most recently clicked tab owns it.
     */
    AltAdManager.ResultCallback adCallback;

    private SupportMapFragment  mapFragment;

    private MapView mapView;

    /**
     * Stays null until setupMap runs after permission is granted; locationListener checks it
     * before touching the map or the texts.
     */
    private GoogleMap  map;
    private LocationManager locationManager;

    private LinearLayout addButton;
    private ImageView headImage;
    private TextView ageText;
    private TextView nameText;
    private TextView countryText;
    private TextView provinceText;

    private LinearLayout imageLayout;
    private LinearLayout tryLayout;
    private LinearLayout bigAddLayout;
    private ImageView cameraImage;
    private ImageView arrowImage;

    private SlidingUpPanelLayout slidingPanel;

    @Override
    public final View createView(){
        View rootView = ViewGroup.inflate(activity, R.layout.fragment_third, null);

        initViews(rootView);

        return rootView;
    }

    //Add(big)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The "isSuccess" extra defaults to 0, so a result without it leaves the layout unchanged;
        // only the value 1 switches to the big-add layout.
        if (requestCode == 1 && data != null) {
            int isSuccess = data.getIntExtra("isSuccess", 0);
            if (isSuccess == 1) {
                resetToBigAdd();
            }

        }
    }

    private void resetToBigAdd() {
        showBigAddLayout();
    }

    private void initViews(View rootView){
        addButton = rootView.findViewById(R.id.ll_fragment_third_add);
        addButton.setOnClickListener(this);

        headImage = rootView.findViewById(R.id.iv_fragment_third_head);
        ageText = rootView.findViewById(R.id.tv_fragment_third_age);
        nameText = rootView.findViewById(R.id.tv_fragment_third_name);
        countryText = rootView.findViewById(R.id.tv_fragment_third_country);
        provinceText = rootView.findViewById(R.id.tv_fragment_third_province);
        rootView.findViewById(R.id.fragment_third_location).setOnClickListener(this);

        imageLayout = rootView.findViewById(R.id.ll_fragment_third_image);
        tryLayout = rootView.findViewById(R.id.ll_fragment_third_try);
        tryLayout.setOnClickListener(this);

        bigAddLayout = rootView.findViewById(R.id.ll_fragment_third_bigadd);
        bigAddLayout.setOnClickListener(this);
        arrowImage = rootView.findViewById(R.id.iv_fragment_third_jiantou);

        nameText.setText(AppPreferences.getInstance().getString("username",null));
        // Placeholder texts shown until a location fix with a geocoding result replaces them.
        countryText.setText("India");
        provinceText.setText("New Delhi");

        slidingPanel = rootView.findViewById(R.id.ll_fragment_third_su);
        // Only the fully expanded and collapsed states swap the arrow icon. Dragging, anchored or
        // hidden states keep whichever icon was last set.
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState panelState) {
                if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    arrowImage.setImageResource(R.mipmap.fragment_third_down);
                }
                if (panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    arrowImage.setImageResource(R.mipmap.fragment_third_up);
                }
            }
        });

        //Init Map
        mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.mapview);
        // If the layout holds no fragment with this id, onMapReady is never triggered from here
        // and map stays null for the fragment's life.
        if (mapFragment != null) {
            // Deliver the map to this fragment now if it is ready, otherwise once it is
            Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
            SupportMapFragment.b mapFragmentDelegate = mapFragment.a;
            if (mapFragmentDelegate.a != null) {
                mapFragmentDelegate.a.a(this);
            } else {
                mapFragmentDelegate.d.add(this);
            }
        }

        // Request location updates once the permission is granted
        Permissions.requestFineLocation(new Permissions.PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    requestNetworkLocation();
                }
            }
        });

        // The else branch sets the same visibilities as showDefaultLayout.
        if(AppPreferences.getInstance().getBoolean("ispay")){
            showBigAddLayout();
        }else{
            imageLayout.setVisibility(View.VISIBLE);
            tryLayout.setVisibility(View.VISIBLE);
            bigAddLayout.setVisibility(View.GONE);
        }

        //对GG地图进行代码移动控件
        int   myLocationButtonId   =   Integer.parseInt("1");
        View   myLocationButton   =   rootView.findViewById(myLocationButtonId);
        if   (myLocationButton  !=  null  )   {
            //因为这个按钮是RelativeLayout里的
            RelativeLayout.LayoutParams    layoutParams   =   (RelativeLayout.LayoutParams)   ((View) myLocationButton.getParent())
                    .findViewById(Integer.parseInt("2")).getLayoutParams();
            //下右对齐
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT   );
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM   );
            float      bottomOffset   =   ScreenUtils.getScreenHeight()*.2f;
                       //向左向上偏移
            layoutParams.setMargins(0,0,DisplayUtils.dpToPx(16),-(int)(bottomOffset));
        }

        // Failed results are ignored. A success while selectedViewId matches the big-add id only
        // stores the "safety_contact_<id>" flag, the same key prefix SafetyFragment uses; any
        // other id switches to the big-add layout.
        adCallback = new AltAdManager.ResultCallback(){
            @Override
            public final void onResult(boolean success) {
                if(success){
                    if (selectedViewId == R.id.ll_fragment_third_bigadd) {
                        AppPreferences.getInstance().put("safety_contact_" + selectedViewId, true);
                    } else {
                        showBigAddLayout();
                    }
                }
            }
        };

        // Shows RotaryJoinDialog one second later, once per initViews call, which means each time
        // createView runs.
        TaskScheduler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                RotaryJoinDialog dialog = new RotaryJoinDialog();
                dialog.show("");
            }
        }, 1000);

    }

    //获取城市地址
    public static List<Address> getAddresses(Context context,double latitude, double longitude) {
        //解析地址
        Geocoder geo = new Geocoder(context, Locale.getDefault());
        List<Address> data = null;
        try {
            data = geo.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    //定位到具体的某个地点
    @SuppressLint("MissingPermission")
    private void locateByGps(){
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // 查找到服务信息
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        criteria.setSpeedRequired(false);
        String provider = locationManager.getBestProvider(criteria, true);
        Location location = locationManager.getLastKnownLocation(provider);
        // 如果GPS是打开状态
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(provider, 1000, 1, locationListener);
        }

        Geocoder gc= new Geocoder(getActivity());
        if (location != null) {
            List<Address> addresses;
            try {
                addresses = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 2);

                for(int i = 0;i<addresses.size();i++){
                    Address address = addresses.get(i);
                    Toaster.show(
                            address.getCountryName()+   //获得国家
                                    address.getAdminArea()+   ////获得城市
                                    address.getFeatureName()
                    );
                }

            } catch (IOException e) {
                Toaster.show(e.getMessage());
            }
        }

    }

    /**
     * Only onLocationChanged does work; the provider status callbacks are left empty.
     */
    LocationListener locationListener = new LocationListener() {
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {

        }

        public void onProviderDisabled(String provider) {
        }

        public void onLocationChanged(Location location) {
            //获取位置信息
            LatLng  latLng=new LatLng(location.getLatitude(),location.getLongitude());
            // Without a map, the fix is discarded entirely, including the text update.
            if (null != map) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                try {
                    map.f.a(cameraUpdate.a);
                } catch (RemoteException e) {
                    // RemoteException is rethrown unchecked, so it propagates out of the listener
                    // callback.
                    throw new RuntimeRemoteException(e);
                }
                //获取地址变化并显示
                List<Address>  data=getAddresses(getActivity(),latLng.a,latLng.b);
                if (null != data && !data.isEmpty()) {

                    nameText.setText(AppPreferences.getInstance().getString("username",null));
                    countryText.setText(data.get(0).getCountryName());
                    // Locality, not admin area, fills the province text, and the first address is
                    // the only one read.
                    provinceText.setText(data.get(0).getLocality());

                    MarkerOptions markerOptions = new MarkerOptions().position(latLng);
                    markerOptions.c = BitmapDescriptorFactory.defaultMarker();
                    // Each fix with a geocoding result adds another marker; earlier markers are
                    // never removed here.
                    map.addMarker(markerOptions);
                }else{
                    nameText.setText(AppPreferences.getInstance().getString("username",null));
                    countryText.setText("India");//获得国家
                    provinceText.setText("New Delhi");//获得城市
                }
            }
        }

    };

    @SuppressLint("MissingPermission")
    private void requestNetworkLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, locationListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    @Override
    public final void onMapReady(final GoogleMap googleMap) {
        Permissions.requestFineLocation(new Permissions.PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    setupMap(googleMap);
                }
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void setupMap(final GoogleMap googleMap) {
        map =googleMap;
        try {
            map.f.j();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Register this fragment as the map's listener
        try {
            map.f.a(new aj(this));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            map.f.a(new ai(this));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        mapView =new MapView(getActivity());

    }

    @Override
    public final boolean c() {
        Permissions.requestFineLocation(new Permissions.PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    requestNetworkLocation();
                }
            }
        });
        return false;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {
        // The big-add and add controls both post a TabEvent with tab 1. The try control does
        // nothing once "ispay" is set, and the location case ends at default's break.
        switch (v.getId()) {
            case R.id.ll_fragment_third_bigadd:
                TabEvent bigaddTabEvent = new TabEvent();
                bigaddTabEvent.tab = 1;
                EventBus.getDefault().post(bigaddTabEvent);
                break;
            case R.id.ll_fragment_third_try:

                if (!AppPreferences.getInstance().getBoolean("ispay")) {
                    // 其他Tab可能已替换回调，点击时重新设置
                    AltAdManager.getInstance(activity).callback = adCallback;
                    PaidRecoveryPageDialog dialog = new PaidRecoveryPageDialog(getActivity(), getActivity());
                    dialog.showDialog();

                }

                break;
            case R.id.ll_fragment_third_add:

                TabEvent addTabEvent = new TabEvent();
                addTabEvent.tab = 1;
                EventBus.getDefault().post(addTabEvent);
                break;

            case R.id.fragment_third_location:
                requestNetworkLocation();
            default:
                break;
        }
    }

    /**
     * Called from onActivityResult, from the ad callback and on start when "ispay" is set. It
     * hides the image and try layouts and shows only the big-add layout.
     */
    final void showBigAddLayout(){
        imageLayout.setVisibility(View.GONE);
        tryLayout.setVisibility(View.GONE);
        bigAddLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void b() {

    }

    private void showDefaultLayout() {
        imageLayout.setVisibility(View.VISIBLE);
        tryLayout.setVisibility(View.VISIBLE);
        bigAddLayout.setVisibility(View.GONE);
    }
}

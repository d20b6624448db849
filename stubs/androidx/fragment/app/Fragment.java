// Stand-in for AndroidX Fragment over the framework's android.app.Fragment: each framework callback
// hands on to the obfuscated name the app overrides, and the lifecycle follows the steps.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment extends android.app.Fragment implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        q0(context);
    }

    /** onAttach */
    public void q0(Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t0(savedInstanceState);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
    }

    /** onCreate */
    public void t0(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x0(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        S0(view, savedInstanceState);
    }

    /** onViewCreated */
    public void S0(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Q0();
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
    }

    /** onStart */
    public void Q0() {
    }

    @Override
    public void onResume() {
        super.onResume();
        O0();
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    /** onResume */
    public void O0() {
    }

    @Override
    public void onPause() {
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
        J0();
    }

    /** onPause */
    public void J0() {
    }

    @Override
    public void onStop() {
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        A0();
    }

    /** onDestroyView */
    public void A0() {
    }

    @Override
    public void onDestroy() {
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        P0(outState);
    }

    /** onSaveInstanceState */
    public void P0(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        o0(requestCode, resultCode, data);
    }

    /** onActivityResult */
    public void o0(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        N0(requestCode, permissions, grantResults);
    }

    /** onRequestPermissionsResult */
    public void N0(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** setUserVisibleHint */
    public void K1(boolean isVisibleToUser) {
        setUserVisibleHint(isVisibleToUser);
    }

    /** getActivity, as the activity type */
    public FragmentActivity q() {
        return (FragmentActivity) getActivity();
    }

    /** getParentFragmentManager */
    public FragmentManager F() {
        return q().getSupportFragmentManager();
    }

    /** getArguments */
    public Bundle v() {
        return getArguments();
    }

    /** setArguments */
    public void C1(Bundle args) {
        setArguments(args);
    }

    /** getResources */
    public Resources R() {
        return getResources();
    }

    /** startActivity */
    public void L1(Intent intent) {
        startActivity(intent);
    }
}

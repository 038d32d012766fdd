/*
 * Fragment base whose subclasses supply inflateBinding. The binding's root becomes the fragment's
 * view, and onViewCreated then runs the two hooks.
 */
package com.live.cute.girly.wallpaper.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates the binding as the fragment's view, then runs the view hook and the data hook.
 */
public class BaseFragment extends Fragment {
    public ViewBinding binding;
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses must override inflateBinding, since the default throws when the view is
        // created.
        binding = inflateBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first, so the observers registered in observeData find the views already
        // set up.
        initView();
        observeData();
    }

    public ViewBinding inflateBinding() {
        throw new IllegalStateException("no binding");
    }

    public void initView() {
    }

    public void observeData() {
    }
}

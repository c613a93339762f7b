/*
 * An empty base over the platform Fragment that adds no behaviour of its own.
 */
package com.tencent.qcloud.tuicore.component.fragments;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}

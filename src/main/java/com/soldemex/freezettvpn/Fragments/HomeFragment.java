package com.soldemex.freezettvpn.Fragments;

import androidx.fragment.app.Fragment;

/**
 * The fragment MainActivity puts into fragment_container.
 */
public class HomeFragment extends Fragment {
}

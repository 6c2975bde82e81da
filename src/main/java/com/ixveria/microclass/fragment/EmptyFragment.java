/*
 * A fragment that adds nothing and keeps every default Fragment behavior.
 */
package com.ixveria.microclass.fragment;

import androidx.fragment.app.Fragment;

public class EmptyFragment extends Fragment {
}

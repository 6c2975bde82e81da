/*
 * Lists a course's resource files by name and opens PDF entries in PDfActivity. newInstance stores
 * the FileBean list in the arguments under "files", and onCreateView reads it back. It builds a
 * name list in the same order for an ArrayAdapter and keeps the original list, so a clicked
 * position indexes the matching FileBean. A missing list becomes an empty one, which shows the
 * empty view.
 */
package com.ixveria.microclass.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.PDfActivity;
import com.ixveria.microclass.bean.FileBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资源标签页：列出课程的资源文件，点击 PDF 文件打开预览。
 */
public class SourceFragment extends Fragment {

    /**
     * The list is cast to Serializable, so the caller must pass a serializable implementation such
     * as ArrayList or the cast throws.
     */
    public static SourceFragment newInstance(List<FileBean> files) {
        SourceFragment fragment = new SourceFragment();
        Bundle args = new Bundle();
        args.putSerializable("files", (Serializable) files);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.source_fragment, null);
        List<FileBean> files = (List<FileBean>) getArguments().getSerializable("files");
        if (files == null) {
            files = new ArrayList<>();
        }
        // Names are added in the order of files, so adapter position n maps to files.get(n).
        List<String> names = new ArrayList<>();
        for (FileBean file : files) {
            names.add(file.getFile_name());
        }
        ListView listView = view.findViewById(R.id.source_list);
        listView.setEmptyView(view.findViewById(R.id.source_empty));
        listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.source_item, R.id.source_name, names));
        final List<FileBean> list = files;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A null URL, or one that does not end in ".pdf" in any letter case, makes the
                // click do nothing; for example "notes.PDF" opens but "notes.pdf?x=1" does not.
                String url = list.get(position).getFile_url();
                // 只有 PDF 能在应用内预览
                if (url != null && url.toLowerCase().endsWith(".pdf")) {
                    Intent intent = new Intent(getActivity(), PDfActivity.class);
                    intent.putExtra("resource_url", url);
                    startActivity(intent);
                }
            }
        });
        return view;
    }
}

/*
 * Rebuilds Main's areaList from the bundled GraceSelectSection.txt asset, with one TokenInfo for
 * each line.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.entity.TokenInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class SectionLoader implements Runnable{
    final Main main;
    SectionLoader(Main main){
        this.main=main;
    }

    @Override
    public void run() {
        try {
            // Clearing first means a rerun replaces the list instead of appending to it.
            main.areaList.clear();
            InputStream is = main.getAssets()
                    .open("GraceSelectSection.txt");
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(is));
            String line = null;
            while ((line = br.readLine()) != null) {
                // Each line must hold at least three tab-separated fields: id, name and parent id.
                // "A\tB\tC" gives id A, name B and parentId C; extra fields are ignored.
                String[] tokens = line.split("\t");
                TokenInfo info = new TokenInfo();
                info.setId(tokens[0]);
                info.setName(tokens[1]);
                info.setParentId(tokens[2]);
                main.areaList.add(info);
            }
            br.close();
        } catch (IOException e) {
            // After a read failure, areaList holds only the lines read so far.
            e.printStackTrace();
        }
    }
}

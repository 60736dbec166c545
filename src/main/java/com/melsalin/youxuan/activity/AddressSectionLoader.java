/*
 * Clears the setting activity's shared districts list and refills it from the bundled asset
 * GraceSelectSection.txt, building one TokenInfo per line read.
 */
package com.melsalin.youxuan.activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.melsalin.youxuan.entity.TokenInfo;

//加载本地区域数据
class AddressSectionLoader implements Runnable {

	final AddressSetting activity;

	AddressSectionLoader(AddressSetting setting) {
		this.activity = setting;
	}

	@Override
	public void run() {
		try {
			// Clearing first keeps a repeated run from duplicating entries.
			activity.districts.clear();
			InputStream db = activity.getAssets().open("GraceSelectSection.txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(db));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Each line needs at least three tab-separated fields (id, name, parent id); split
				// drops trailing empty fields, so a line such as "1\tX\t" yields two fields and
				// throws ArrayIndexOutOfBoundsException, which the IOException handler does not
				// catch.
				String[] districtParts = line.split("\t");
				TokenInfo district = new TokenInfo();
				district.setId(districtParts[0]);
				district.setName(districtParts[1]);
				district.setParentId(districtParts[2]);
				activity.districts.add(district);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

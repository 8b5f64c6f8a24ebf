package com.bradeno.addresslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressLibInitTest {

	@Test
	public void searchAndLookUpParents() {
		AddressLibInit.init(RuntimeEnvironment.getApplication());
		AddressLibInit lib = AddressLibInit.getInstance(RuntimeEnvironment.getApplication());

		List<String> rows = lib.search("西湖", false);
		assertEquals("西湖区-杭州", rows.get(0));
		assertTrue(lib.search("HZ", false).contains("杭州-浙江"));
		assertEquals("浙江-杭州-西湖区", lib.search("xihu", true).get(0));

		Address county = lib.findAddress("杭州-西湖区");
		assertEquals("330106", county.getAddressCode());
		Address city = lib.findParent(county.getAddressBelongCode());
		assertEquals("杭州", city.getAddressName());
		assertEquals("浙江", lib.findParent(city.getAddressBelongCode()).getAddressName());

		List<Address> provinces = lib.queryProvinces("浙江");
		assertEquals("北京", provinces.get(0).getAddressName());
		assertEquals("浙江", provinces.get(4).getAddressName());
		assertEquals(3, lib.queryCities("330000").size());
	}
}

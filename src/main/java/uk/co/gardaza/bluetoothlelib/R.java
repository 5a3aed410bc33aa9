package uk.co.gardaza.bluetoothlelib;

public final class R
{
	public static final class drawable
	{
		public static final int ic_launcher_bt = 2130837979;

		public drawable()
		{
		}
	}

	public static final class string
	{
		public static final int app_name = 2131165215;

		public string()
		{
		}
	}

	public static final class style
	{
		public static final int AppBaseTheme = 2131558534;
		public static final int AppTheme = 2131558535;

		public style()
		{
		}
	}

}

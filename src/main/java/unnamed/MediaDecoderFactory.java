/*
 * Picks a decoder implementation for a media source by the source's runtime class. The static
 * block loads eleven source classes and eleven factory classes by name, and any that fail to load
 * stay null. create tests the source against source class N, instantiates factory class N and
 * calls initialize with the timestamp. Subclasses supply process and may extend initialize.
 */
package unnamed;

public abstract class MediaDecoderFactory {

	/**
	 * Public and static, so other code may replace a pair after class loading; create reads them
	 * on every call.
	 */
	public static Class sourceClass1;
	public static Class factoryClass1;
	public static Class sourceClass2;
	public static Class factoryClass2;
	public static Class sourceClass3;
	public static Class factoryClass3;
	public static Class sourceClass4;
	public static Class factoryClass4;
	public static Class sourceClass5;
	public static Class factoryClass5;
	public static Class sourceClass6;
	public static Class factoryClass6;
	public static Class sourceClass7;
	public static Class factoryClass7;
	public static Class sourceClass8;
	public static Class factoryClass8;
	public static Class sourceClass9;
	public static Class factoryClass9;
	public static Class sourceClass10;
	public static Class factoryClass10;
	public static Class sourceClass11;
	public static Class factoryClass11;
	
	static {
		// Each lookup has its own try, so one missing class does not stop the others; create skips
		// any class left null.
		try {
			sourceClass1 = Class.forName("unnamed.Mp3FrameReader");
		} catch(Exception ignored) {
		}
		try {
			factoryClass1 = Class.forName("unnamed.I4acm");
		} catch(Exception ignored) {
		}
		try {
			sourceClass2 = Class.forName("I4x7");
		} catch(Exception ignored) {
		}
		try {
			factoryClass2 = Class.forName("I4acn");
		} catch(Exception ignored) {
		}
		try {
			sourceClass3 = Class.forName("I4ye");
		} catch(Exception ignored) {
		}
		try {
			factoryClass3 = Class.forName("I4aco");
		} catch(Exception ignored) {
		}
		try {
			sourceClass4 = Class.forName("I4x9");
		} catch(Exception ignored) {
		}
		try {
			factoryClass4 = Class.forName("I4acp");
		} catch(Exception ignored) {
		}
		try {
			sourceClass5 = Class.forName("I4el");
		} catch(Exception ignored) {
		}
		try {
			factoryClass5 = Class.forName("I4acq");
		} catch(Exception ignored) {
		}
		try {
			sourceClass6 = Class.forName("I4yc");
		} catch(Exception ignored) {
		}
		try {
			factoryClass6 = Class.forName("I4acr");
		} catch(Exception ignored) {
		}
		try {
			sourceClass10 = Class.forName("I4yd");
		} catch(Exception ignored) {
		}
		try {
			factoryClass10 = Class.forName("I4acs");
		} catch(Exception ignored) {
		}
		try {
			sourceClass8 = Class.forName("I4x8");
		} catch(Exception ignored) {
		}
		try {
			factoryClass7 = Class.forName("I4act");
		} catch(Exception ignored) {
		}
		try {
			sourceClass9 = Class.forName("I4yf");
		} catch(Exception ignored) {
		}
		try {
			factoryClass8 = Class.forName("I4acu");
		} catch(Exception ignored) {
		}
		try {
			sourceClass7 = Class.forName("I4yb");
		} catch(Exception ignored) {
		}
		try {
			factoryClass9 = Class.forName("I4acv");
		} catch(Exception ignored) {
		}
		try {
			sourceClass11 = Class.forName("I4ea");
		} catch(Exception ignored) {
		}
		try {
			factoryClass11 = Class.forName("I4acw");
		} catch(Exception ignored) {
		}
	}

	/**
	 * Start time handed to create; the base initialize only stores it.
	 */
	public long timestamp;

	public abstract void process(MediaFrame buffer);

	public void initialize(MediaSource source, long timestamp) {
		this.timestamp = timestamp;
	}


	/**
	 * Tests run in the fixed order 5, 4, 10, 8, 2, 1, 6, 3, 7, 9, 11 and the first match wins, so
	 * a source that is an instance of several loaded classes gets the earlier one's factory. With
	 * no match, or with a null factory class for the match, the result is null.
	 */
	public static MediaDecoderFactory create(MediaSource source, long timestamp) {
		Class clazz = null;
		MediaDecoderFactory factory = null;
		if((sourceClass5 != null) && sourceClass5.isInstance(source))
			clazz = factoryClass5;
		else
			if((sourceClass4 != null) && sourceClass4.isInstance(source))
				clazz = factoryClass4;
			else
				if((sourceClass10 != null) && sourceClass10.isInstance(source))
					clazz = factoryClass10;
				else
					if((sourceClass8 != null) && sourceClass8.isInstance(source))
						clazz = factoryClass8;
					else
						if((sourceClass2 != null) && sourceClass2.isInstance(source))
							clazz = factoryClass2;
						else
							if((sourceClass1 != null) && sourceClass1.isInstance(source))
								clazz = factoryClass1;
							else
								if((sourceClass6 != null) && sourceClass6.isInstance(source))
									clazz = factoryClass6;
								else
									if((sourceClass3 != null) && sourceClass3.isInstance(source))
										clazz = factoryClass3;
									else
										if((sourceClass7 != null) && sourceClass7.isInstance(source))
											clazz = factoryClass7;
										else 
											if((sourceClass9 != null) && sourceClass9.isInstance(source))
												clazz = factoryClass9;
											else 	
												if((sourceClass11 != null) && sourceClass11.isInstance(source))
													clazz = factoryClass11;
		if(clazz != null)
			try {
				// If newInstance fails the result stays null; if initialize throws, the exception
				// is swallowed and the factory already created is still returned.
				factory = (MediaDecoderFactory) clazz.newInstance();
				factory.initialize(source, timestamp);
			} catch(Exception ignored) { }
		return factory;
	}

}

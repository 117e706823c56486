package unnamed;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;

import cn.hutool.core.convert.AbstractConverter;

public class PathConverter extends AbstractConverter {
	@Override
	protected Object convertInternal(Object value) {
		return convertToPath(value);
	}

	protected Path convertToPath(Object value) {
		try {
			if (value instanceof URI) {
				return Paths.get((URI) value);
			} else if (value instanceof URL) {
				return Paths.get(((URL) value).toURI());
			} else if (value instanceof File) {
				return ((File) value).toPath();
			}
			return Paths.get(convertToStr(value));
		} catch (Exception e) {
			return null;
		}
	}
}

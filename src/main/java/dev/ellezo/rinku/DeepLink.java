/*
 * Parses a link string into its URL parts when constructed and stamps it with the current epoch
 * time in milliseconds. Scheme, host, encoded path and non-blank path segments are kept as fields.
 * Equality and hashing use only the raw string and the timestamp, so two links built from the same
 * string a millisecond apart are not equal.
 */
package dev.ellezo.rinku;

import io.ktor.http.URLUtilsKt;
import io.ktor.http.Url;
import io.ktor.util.StringValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.time.Clock;

public final class DeepLink {
	public final String data;
	public final String encodedPath;
	public final String host;
	public final ArrayList<String> pathSegments;
	public final String schema;
	public final long timestamp;
	public final Url url;

	public DeepLink(String data) {
		// The time is read before parsing, so the stamp marks when construction began.
		long now = Clock.System.INSTANCE.now().toEpochMilliseconds();
		this.data = data;
		this.timestamp = now;
		Url build = URLUtilsKt.URLBuilder(data).build();
		this.url = build;
		this.schema = build.getProtocol().getName();
		this.host = build.getHost();
		// The encoded path is read once and stored as a plain string field.
		this.encodedPath = build.getEncodedPath();
		List segments = build.getPathSegments();
		// Keeps only non-blank path segments
		ArrayList nonBlankSegments = new ArrayList();
		// For a path like /a//b/, only a and b remain, whatever empty entries the parser gave.
		for (Object next : segments) {
			if (!StringsKt.isBlank((String) next)) {
				nonBlankSegments.add(next);
			}
		}
		this.pathSegments = nonBlankSegments;
		String encodedQuery = build.getEncodedQuery();
		build.getParameters().names();
		StringValues parameters = build.getParameters();
		// Flattens every query parameter value into a (name, value) pair
		Iterable entries = (Iterable) parameters.entries();
		ArrayList pairs = new ArrayList();
		for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
			Iterable values = (Iterable) entry.getValue();
			ArrayList entryPairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
			for (String value : (Iterable<String>) values) {
				entryPairs.add(new Pair(entry.getKey(), value));
			}
			CollectionsKt.addAll(pairs, entryPairs);
		}
		MapsKt.toMap(pairs);
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DeepLink)) {
			return false;
		}
		DeepLink deepLink = (DeepLink) obj;
		// The parsed fields play no part here because they all derive from data, and timestamp
		// keeps separately created links distinct.
		return this.data.equals(deepLink.data) && this.timestamp == deepLink.timestamp;
	}

	public final int hashCode() {
		int hashCode = this.data.hashCode() * 31;
		long time = this.timestamp;
		// This matches equals: 31 times the string hash, plus the long folded into an int by XOR
		// of its high and low halves.
		return hashCode + ((int) (time ^ (time >>> 32)));
	}

	public final String toString() {
		return "DeepLink(data=" + this.data + ", timestamp=" + this.timestamp + ')';
	}
}

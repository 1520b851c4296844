/*
 * Static helpers read UTF-8 text files into sets, vectors and maps, and write maps, sets and
 * vectors back out as tab-separated lines. The map readers share setReader, and the writers share
 * setWriter, which truncates, or setAppendWriter, which appends. Most failures are caught, printed
 * to the error stream and turned into an empty or partial result, so callers get no exception. A
 * second group inverts a map so that keys are grouped by value, which writeTreeMap uses to list
 * entries from highest value to lowest.
 */
package hit.scir.sa.io;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * @description 该类主要通过函数重载（参数不同）实现对数据的读取和写入
*/
public class IO {
	public static void main(String args[]) {
		String file1 = "mydata/test/map1";
		String file2 = "mydata/test/map2";
		HashMap<String, Integer> firstMap = readFileMapSI(file1);
		HashMap<String, Integer> secondMap = readFileMapSI(file2);
		HashMap<String, Integer> outmap = combineWordMap(firstMap, secondMap);
		writeTreeMap(outmap, "mydata/test/outmap");
	}

	/**
	 * Merges by adding counts into secondMap, which is modified in place and returned; firstMap is
	 * left unchanged. For example, {a:2} merged into {a:3, b:1} gives {a:5, b:1}.
	 */
	public static synchronized HashMap<String, Integer> combineWordMap(HashMap<String, Integer> firstMap,
			HashMap<String, Integer> secondMap) {
		for (String word : firstMap.keySet()) {
			if (secondMap.containsKey(word)) {
				secondMap.put(word, firstMap.get(word) + secondMap.get(word));
			} else {
				secondMap.put(word, firstMap.get(word));
			}
		}
		return secondMap;
	}

	/**
	 * 读取文件将其转化为set
	 * @param inPath
	 */
	public static synchronized HashSet<String> readFileSet(String inPath) {
		// Duplicate lines collapse, so the set may hold fewer entries than the file has lines; an
		// unreadable file gives an empty set.
		Vector<String> list = readFile(inPath, "utf8");
		HashSet<String> set = new HashSet<String>();
		set.addAll(list);
		return set;
	}

	public static synchronized HashMap<String, Double> readFileMapSD(String infile) {

		HashMap<String, Double> map = new HashMap<String, Double>();
		BufferedReader reader = setReader(infile);
		String line = null;
		String[] array = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Key and value here are separated by two tabs, unlike the single tab used by the
				// SS and SI readers.
				array = line.split("\t\t");
				// Lines that do not split into exactly two fields are echoed and skipped, and
				// reading goes on.
				if (array.length != 2) {
					System.err.println("array[2] error...");
					System.out.println(line);
					continue;
				}
				// A value that is not a number throws, which ends the loop, so the map holds only
				// the lines read before it.
				map.put(array[0], Double.parseDouble(array[1]));
			}
			reader.close();
		} catch (Exception e) {
			System.err.println("readfilemap error...");
			e.printStackTrace();
		}
		return map;
	}

	public static synchronized HashMap<String, String> readFileMapSS(String infile) {

		HashMap<String, String> wordMap = new HashMap<String, String>();
		BufferedReader reader = setReader(infile);
		String line = null;
		String[] array = null;
		try {
			while ((line = reader.readLine()) != null) {
				array = line.split("\t");
				if (array.length != 2) {
					System.err.println("array[2] error...");
					System.out.println(line);
					continue;
				}
				wordMap.put(array[0], array[1]);
			}
			reader.close();
		} catch (Exception e) {
			System.err.println("readfilemap error...");
			e.printStackTrace();
		}
		return wordMap;
	}
	
	public static synchronized HashMap<String, Integer> readFileMapSI(String infile) {

		HashMap<String, Integer> wordMap = new HashMap<String, Integer>();
		BufferedReader reader = setReader(infile);
		String line = null;
		String[] array = null;
		try {
			while ((line = reader.readLine()) != null) {
				array = line.split("\t");
				if (array.length != 2) {
					System.err.println("array[2] error...");
					System.out.println(line);
					continue;
				}
				// A later line with the same key overwrites the earlier value.
				wordMap.put(array[0], Integer.parseInt(array[1]));
			}
			reader.close();
		} catch (Exception e) {
			System.err.println("readfilemap error...");
			e.printStackTrace();
		}
		return wordMap;
	}

	public static synchronized Vector<String> readFile(String inPath, String encoding) {
		Vector<String> list = new Vector<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(inPath), encoding));
			String line = null;
			while ((line = reader.readLine()) != null) {
				list.add(line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 读取文件并截取前N行数据
	 * @param inPath
	 * @param encoding
	 * @param constrain
	 * @return
	 */
	public static synchronized Vector<String> readFile(String inPath, String encoding, int constrain) {
		Vector<String> list = new Vector<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(inPath), encoding));
			String line = null;
			int count = 0;
			while ((line = reader.readLine()) != null) {
				list.add(line);
				count++;
				// count is checked only after adding, so a constrain of 0 or below never matches
				// and the whole file is read; a constrain of 3 returns at most 3 lines.
				if (count == constrain) {
					break;
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static synchronized BufferedReader setReader(String infile) {
		BufferedReader reader = null;
		try {
			// On failure null is returned, and callers' catch blocks absorb the resulting
			// NullPointerException.
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(infile), "utf8"));
		} catch (Exception e) {
			System.err.println("new reader error!");
			e.printStackTrace();
		}
		return reader;
	}

	public static synchronized BufferedReader setReader(String infile, String encoding) {
		BufferedReader reader = null;
		try {
			// without an encoding, fall back to the platform default
			FileInputStream in = new FileInputStream(infile);
			reader = new BufferedReader(encoding == null ? new InputStreamReader(in) : new InputStreamReader(in, encoding));
		} catch (Exception e) {
			System.err.println("new reader error!");
			e.printStackTrace();
		}
		return reader;
	}

	public static synchronized PrintWriter setWriter(String outfile) {
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(outfile), "utf8"));
		} catch (Exception e) {
			System.err.println("new writer error!");
			e.printStackTrace();
		}
		return writer;
	}

	public static synchronized PrintWriter setAppendWriter(String outfile) {
		PrintWriter writer = null;
		try {
			// Passing true to FileOutputStream opens the file for appending, so existing content
			// is kept.
			writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(outfile, true), "utf8"));
		} catch (Exception e) {
			System.err.println("new append writer error!");
			e.printStackTrace();
		}
		return writer;
	}

	/**
	 * Inverts the map into value to set of keys; values must be mutually comparable for TreeMap
	 * ordering. For example, {a:3, b:5, c:3} gives {3:[a,c], 5:[b]}.
	 */
	public static synchronized <T1, T2> TreeMap<T2, HashSet<T1>> getTreeMap(HashMap<T1, T2> map) {
		if (map == null)
			return null;
		TreeMap<T2, HashSet<T1>> tree = new TreeMap<T2, HashSet<T1>>();
		T2 value;
		for (T1 key : map.keySet()) {
			value = map.get(key);
			if (tree.containsKey(value)) {
				tree.get(value).add(key);
			} else {
				HashSet<T1> temp = new HashSet<T1>();
				temp.add(key);
				tree.put(value, temp);
			}
		}
		return tree;
	}

	public static <T1, T2> void writeTreeMap(HashMap<T1, T2> map, String outfile) {
		try {
			PrintWriter writer = setWriter(outfile);
			TreeMap<T2, HashSet<T1>> tmap = new TreeMap<T2, HashSet<T1>>();
			for (T1 o : map.keySet()) {
				T2 freq = map.get(o);
				if (tmap.containsKey(freq)) {
					HashSet<T1> temp = tmap.get(freq);
					temp.add(o);
				} else {
					HashSet<T1> temp = new HashSet<T1>();
					temp.add(o);
					tmap.put(freq, temp);
				}
			}
			// Writes from the highest value down; keys that share a value come out in HashSet
			// order. For example, {a:3, b:5, c:3} writes b 5 first, then a and c.
			for (T2 freq : tmap.descendingKeySet()) {
				for (T1 o : tmap.get(freq)) {
					writer.println(o.toString() + "\t" + freq);
				}
			}
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized <T> void writeMap(HashMap<String, T> map, String outfile) {
		try {
			PrintWriter writer = setWriter(outfile);

			for (String word : map.keySet()) {
				// Entries come out in HashMap iteration order, one word and its value per line.
				writer.println(word + "\t" + map.get(word).toString());
			}
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized void writeSet(Set<String> outSet, String outfile) {
		try {
			PrintWriter writer = setWriter(outfile);

			for (String line : outSet) {
				writer.println(line);
			}
			writer.close();
		} catch (Exception e) {
			System.err.println("write error...");
			e.printStackTrace();
		}
	}

	public static void writeVec(Vector<String> set, String outfile) {
		try {
			PrintWriter writer = setWriter(outfile);

			for (String word : set) {
				writer.println(word);
			}
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static <T> String getString(Vector<T> vec) {
		String result = "";
		for (T t : vec) {
			// Elements are joined with no separator, so [ab, c] gives abc.
			result += t.toString();
		}
		return result;
	}

	/**
	 * 统计文件行数
	 * @param inputFilepathString 读取的文件
	 * @param encodingString 文件编码
	 * @return 文件的行数
	 * @throws Exception
	 */
	public static int getFileLinenum(String inputFilepathString, String encodingString) throws Exception {
		int linenum = 0;
		InputStreamReader fReader = new InputStreamReader(new FileInputStream(inputFilepathString), encodingString);
		BufferedReader bReader = new BufferedReader(fReader);
		// An empty file returns 0, and a last line without a trailing newline still counts.
		String line = bReader.readLine();
		while (line != null) {
			linenum = linenum + 1;
			line = bReader.readLine();
		}
		bReader.close();
		fReader.close();
		return linenum;
	}
	
	/**
	 * 写文件
	 * @param outputFilepathString 输出的文件
	 * @param lineString 输出的数据（行）
	 * @param encodingString 文件的编码方式
	 * @throws Exception
	 */
	public void writeFile(String outputFilepathString, String lineString, String encodingString) throws Exception {
		FileOutputStream fileOutputStream = new FileOutputStream(new File(outputFilepathString), true);
		DataOutputStream outputStream = new DataOutputStream(fileOutputStream);
		// The bytes are appended as given, with no line separator added, so callers must include
		// one themselves.
		outputStream.write(lineString.getBytes(encodingString));
		outputStream.close();
		fileOutputStream.close();
	}
}

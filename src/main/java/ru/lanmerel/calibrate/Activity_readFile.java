package ru.lanmerel.calibrate;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each record's Name and Tel keys must match req, which maps them to text1 and text2 in order.
 */
public class Activity_readFile extends ListActivity{

		  // Запись
		  public HashMap<String, String> conn;
		  // Контейнер для записей
		  public ArrayList<HashMap<String, String>> cont = 
		    new ArrayList<HashMap<String, String>>();

		@Override
		 public void onCreate(Bundle savedInstanceState)
		 {
		  super.onCreate(savedInstanceState);
		 
		  // массив запросов
		  String[] req = { "Name", "Tel" };
		  // массив ID View-компонентов, в которые будут вставлять данные
		  int[] to = { android.R.id.text1, android.R.id.text2 };
		 
		  // Читаем файл попарно: первая строка - имя, вторая - телефон
		  try 
		  {
		  // A missing file leaves cont empty and the list shows no rows; on a read error, records
		  // read before it are kept.
		  BufferedReader br;
		  // openFileInput reads from this app's private files directory.
		  br = new BufferedReader(new InputStreamReader(openFileInput("\u0441alibraWrite.txt")));
		  
		  String res;
		  
		  while((res = br.readLine()) != null) 
		  {
		   // новая запись
		   conn = new HashMap<String, String>();
		   // кладем имя в запись
		   conn.put("Name", res);
		   // An odd line count leaves the last name without a partner line, so that record gets
		   // the fallback value below.
		   res = br.readLine();
		   // если второй строки нет, подставляем значение по умолчанию
		   if (res == null) 
		    res = "\u0412\u0430\u0441\u044f";
		   conn.put("Tel", res);
		   // заносим запись в общий список
		   this.cont.add(conn);
		  }
		  br.close();
		  }
		  catch (FileNotFoundException e) 
		  {  e.printStackTrace();  }
		  catch (IOException e) 
		  {  e.printStackTrace();  }
		 
		  // адаптер привязывается к списку прочитанных записей
		  SimpleAdapter adapter =
		    new SimpleAdapter(this, this.cont, android.R.layout.simple_list_item_2, req, to);
		  setListAdapter(adapter);
		  }
		 
		 }

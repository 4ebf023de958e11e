<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>JMapServ Book Stock</title></head>
<body>
<h1>JMapServ Book Stock</h1>
<form method="post" action="MapDemoServlet">
<table>
<tr><td>Title</td><td><input name="lnk_b_title" value="${MapservJspBean.lnk_b_title}"></td></tr>
<tr><td>Type</td><td><input name="lnk_b_type" value="${MapservJspBean.lnk_b_type}"></td></tr>
<tr><td>Author</td><td><input name="lnk_b_author" value="${MapservJspBean.lnk_b_author}"></td></tr>
<tr><td>Stock number</td><td><input name="lnk_b_stockno" value="${MapservJspBean.lnk_b_stockno}"></td></tr>
<tr><td>Retail</td><td><input name="lnk_b_retail" value="${MapservJspBean.lnk_b_retail}"></td></tr>
<tr><td>On hand</td><td><input name="lnk_b_onhand" value="${MapservJspBean.lnk_b_onhand}"></td></tr>
<tr><td>Sold</td><td><input name="lnk_b_sold" value="${MapservJspBean.lnk_b_sold}"></td></tr>
</table>
<input type="submit" name="operation" value="Add">
<input type="submit" name="operation" value="Next">
<input type="submit" name="operation" value="Read">
<input type="submit" name="operation" value="Delete">
</form>
<p>File status: <b id="status">${MapservJspBean.lnk_file_status}</b>
Operation: ${MapservJspBean.operation} ${MapservJspBean.message}</p>
<p>Session created ${MapservJspBean.sct}, last accessed ${MapservJspBean.slt},
inactive interval ${MapservJspBean.sii} s</p>
</body>
</html>

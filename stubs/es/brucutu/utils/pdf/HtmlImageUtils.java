package es.brucutu.utils.pdf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Substituto da biblioteca da empresa: grava em arquivos as imagens embutidas em base64 num HTML.
 */
public final class HtmlImageUtils {

	private static final Pattern SRC_BASE64 = Pattern.compile("src=([\"'])data:image/(\\w+);base64,([^\"']*)\\1");

	private HtmlImageUtils() {
	}

	/**
	 * Cada src de imagem em base64 vira um arquivo, com o prefixo informado, na pasta; o src passa a apontar para ele.
	 */
	public static String substituirImagemSrcBase64PorArquivoFisico(String html, String prefixo, String pasta)
			throws IOException {
		Matcher matcher = SRC_BASE64.matcher(html);
		StringBuilder resultado = new StringBuilder();
		while (matcher.find()) {
			File arquivo = File.createTempFile(prefixo, "." + matcher.group(2), new File(pasta));
			Files.write(arquivo.toPath(), Base64.getMimeDecoder().decode(matcher.group(3)));
			matcher.appendReplacement(resultado, Matcher.quoteReplacement("src=\"" + arquivo.toURI() + "\""));
		}
		matcher.appendTail(resultado);
		return resultado.toString();
	}
}

package es.stm.relatorios.conversores;

import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;

import json.stm.model.relatorios.conversores.HtmlEnvioJson;
import json.stm.model.relatorios.conversores.PdfRetornoJson;

/**
 * Substituto do serviço de conversão de HTML em PDF, que a empresa chama pela porta do servidor: converte aqui
 * mesmo, com o openhtmltopdf, e responde o PDF em Base64.
 */
public class ChamarConversaoHtmlParaPdfServico {

	public PdfRetornoJson chamar(HtmlEnvioJson envio, int porta, boolean ehAmbienteSeguro) {
		try (ByteArrayOutputStream pdf = new ByteArrayOutputStream()) {
			PdfRendererBuilder construtor = new PdfRendererBuilder();
			construtor.withHtmlContent(envio.getHtml(), new File(envio.getCaminhoProjeto()).toURI().toString());
			if (!envio.isRetrato()) {
				construtor.useDefaultPageSize(297, 210, PdfRendererBuilder.PageSizeUnits.MM);
			}
			construtor.toStream(pdf);
			construtor.run();
			return new PdfRetornoJson(Base64.getEncoder().encodeToString(pdf.toByteArray()));
		} catch (IOException excecao) {
			throw new UncheckedIOException(excecao);
		}
	}
}
